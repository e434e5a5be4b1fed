/*
 * Opens a game page in a WebView, using the URL passed in the "s" extra or index.html under
 * Urls.BaseUrl when that extra is empty. JavaScript, DOM storage and media autoplay are enabled.
 * The back key walks the page history before leaving, and the WebView cache is cleared when the
 * activity is destroyed.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

/**
 * 游戏页面：打开 "s" 传来的游戏地址，没有时打开游戏首页
 */
public class GameWebViewActivity extends BaseActivity {
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Shows the title bar, whose back button finishes at once without walking web history.
        findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_name)).setText("游戏");
        findViewById(R.id.back).setOnClickListener(view -> finish());

        String url = getIntent().getStringExtra("s");
        if (TextUtils.isEmpty(url)) {
            url = Urls.BaseUrl + "index.html";
        }
        wvContent = findViewById(R.id.webView);
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets game audio and video start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        wvContent.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is page history; otherwise the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
            wvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses wvContent set in onCreate, after super.onDestroy has run.
        Utils.clearWebViewCache(this, wvContent);
    }
}
