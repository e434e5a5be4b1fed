package com.valsarix.zkzntravelapp.activitys;

import com.valsarix.zkzntravelapp.BaseActivity;

/**
 * 实时公交
 */
public class RealTimeBusWebViewActivity extends BaseActivity {
}
