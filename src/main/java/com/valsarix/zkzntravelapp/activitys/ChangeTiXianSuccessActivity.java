/*
 * Confirms a submitted withdrawal request by showing the amount and account passed as the "jine"
 * and "AliyAccount" string extras. Both the back control and the finish button just close the
 * screen.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 提现申请已提交
 */
public class ChangeTiXianSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tixian_success);
        ((TextView) findViewById(R.id.title_name)).setText("提现");
        ((TextView) findViewById(R.id.tvJinE)).setText("¥" + getIntent().getStringExtra("jine"));
        ((TextView) findViewById(R.id.aliyAccount)).setText("支付宝 " + getIntent().getStringExtra("AliyAccount"));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(close);
        findViewById(R.id.btnFinish).setOnClickListener(close);
    }
}
