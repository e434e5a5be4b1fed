// Stand-in for the Tencent X5 (TBS) WebViewClient: the page's own navigation goes on unless a subclass takes it.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
