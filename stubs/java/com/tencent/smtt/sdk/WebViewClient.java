// Stand-in for the Tencent X5 (TBS) WebViewClient: the page's own navigation goes on unless a subclass takes it;
// a page that starts loading is reported with its address.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
