/*
 * Opens the bus week-card, month-card or count-card page in a com.tencent.smtt WebView. The page
 * is chosen by the "item" extra, and the login id, ticket and city code from BaseActivity are
 * appended as query parameters. The back key steps through the page history before closing the
 * screen, and the WebView cache is cleared on destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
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
 * 公交周卡/月卡/次卡的开卡页面，按 "item" 选择
 */
public class MonthWeekWebViewActivity extends BaseActivity {
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String item = getIntent().getStringExtra("item");
        String page;
        // Any item other than 周卡 or 月卡, including a missing extra, opens the count-card page.
        if ("周卡".equals(item)) {
            page = Urls.DingZhiTicket_WeekCard;
        } else if ("月卡".equals(item)) {
            page = Urls.DingZhiTicket_MonthCard;
        } else {
            page = Urls.DingZhiTicket_CiKaCard;
        }
        findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_name)).setText("公交" + item);
        findViewById(R.id.back).setOnClickListener(view -> finish());

        wvContent = findViewById(R.id.webView);
        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // loginTerminal is always sent as 1.
        wvContent.loadUrl(page + "?loginId=" + mLoginId + "&ticket=" + mTicket + "&cityCode=" + cityCode
                + "&loginTerminal=1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves within the page only while it has history; otherwise the normal back handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvContent.canGoBack()) {
            wvContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.clearWebViewCache(this, wvContent);
    }
}
