/*
 * Account and security menu. The back button, the payment-password row and the change-phone row
 * all share one click handler. That handler either finishes the screen or opens
 * ZhiFuPwdSettingActivity or ChangePhoneOldActivity.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 账户与安全：支付密码、更换手机号
 */
public class SafeSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_setting);
        ((TextView) findViewById(R.id.title_name)).setText("账户与安全");
        // The activity is registered as the listener on each of the three views, so onClick tells
        // them apart by view id.
        for (int id : new int[]{R.id.back, R.id.ll_zhifupwd, R.id.ll_changephone}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // An id not listed falls through and does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_zhifupwd:
                startActivity(new Intent(this, ZhiFuPwdSettingActivity.class));
                break;
            case R.id.ll_changephone:
                startActivity(new Intent(this, ChangePhoneOldActivity.class));
                break;
        }
    }
}
