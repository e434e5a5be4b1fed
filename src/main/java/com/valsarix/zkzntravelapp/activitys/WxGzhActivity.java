/*
 * Static screen that shows the WeChat official account layout under a fixed title, with back
 * closing it.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 微信公众号
 */
public class WxGzhActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_gzh);
        ((TextView) findViewById(R.id.title_name)).setText("微信公众号");
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
