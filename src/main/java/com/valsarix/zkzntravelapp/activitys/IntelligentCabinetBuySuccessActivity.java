/*
 * Payment-success screen for a cabinet purchase. It shows the pay type, order id, time and amount
 * received as string extras, appending the 元 unit to the amount. Both the back button and the
 * finish button just close the screen.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

/**
 * 智能柜购买成功
 */
public class IntelligentCabinetBuySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligentcabinet_buy_success);
        ((TextView) findViewById(R.id.title_name)).setText("支付成功");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_itcab_paytype)).setText(intent.getStringExtra("paytype"));
        ((TextView) findViewById(R.id.tv_itcab_orderid)).setText(intent.getStringExtra("orderId"));
        ((TextView) findViewById(R.id.tv_itcab_time)).setText(intent.getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_itcab_money)).setText(intent.getStringExtra("money") + "元");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_itcab_finish).setOnClickListener(v -> finish());
    }
}
