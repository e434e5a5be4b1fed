package com.valsarix.zkzntravelapp.activitys;

import com.valsarix.zkzntravelapp.BaseActivity;

/**
 * 乘车码
 */
public class TransitCodeActivity extends BaseActivity {
}
