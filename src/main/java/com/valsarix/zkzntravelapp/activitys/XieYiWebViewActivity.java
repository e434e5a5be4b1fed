/*
 * Loads an agreement's title and HTML body from the server and shows them, picking the agreement
 * by the int extra type. The guide subclass in the same package reuses this behaviour unchanged.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议页：type 1用户服务协议，2隐私政策，5刷脸服务协议
 */
public class XieYiWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi_webview);
        final TextView titleName = findViewById(R.id.title_name);
        final WebView webView = findViewById(R.id.webView);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        Map<String, Object> params = new HashMap<>();
        // Without a type extra the request asks for type 1.
        params.put("type", getIntent().getIntExtra("type", 1));
        PostUtils.post(this, Urls.GetZkAgreement, params, result -> {
            Map map = (Map) result;
            titleName.setText((String) map.get("title"));
            // The content is rendered from an HTML string in UTF-8 rather than loaded from a URL.
            // The title and content values must be strings, or the casts fail.
            webView.loadDataWithBaseURL(null, (String) map.get("content"), "text/html", "utf-8", null);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
