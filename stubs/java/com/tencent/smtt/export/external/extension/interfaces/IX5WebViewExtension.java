// Stand-in for the Tencent X5 (TBS) core's WebView extension (only there when the X5 core is loaded).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setVerticalScrollBarEnabled(boolean enabled);
}
