package com.valsarix.zkzntravelapp.activitys;

/**
 * 首次启动的隐私政策弹窗中查看协议(extra type同XieYiWebViewActivity)
 */
public class XieYiGuideWebViewActivity extends XieYiWebViewActivity {
}
