/*
 * Shows a recharge result screen built from Intent extras: order id, card number, amount
 * recharged, the time the screen opened and, when a prior balance is given, the new balance.
 * onCreate reads the extras, then initView looks up views and initClick wires them, and only then
 * are the texts filled, so that order must hold. Every exit leads to TransitMainActivity and
 * finishes this screen, whether through the back icon, the rechargesuc, go-top-up or home buttons,
 * or any key press.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.TransitMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CompleteActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ly_complete, ly_order_id, ly_trading_time, ly_balance;
    private TextView tv_complete, tv_card_id, tv_order_id, tv_pay_type, tv_balance, tv_trading_time, tv_back_home,tv_go_top_up;

    private ImageView about_back;
    private TextView rechargesuc_btn;

    String CardBalance;

    String out_trade_no, cardAsn;

    Map dataMap;

    private String mDeviceName, mDeviceAddress, orderId, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargesuccess);

        getIntent().getStringExtra("resultInfo");
        cardAsn = getIntent().getStringExtra("cardAsn");
        date = getIntent().getStringExtra("date");
        orderId = getIntent().getStringExtra("orderid");
        CardBalance = getIntent().getStringExtra("CardBalance");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        mDeviceAddress = getIntent().getStringExtra("DEVICE_ADDRESS");

        initView();
        initClick();

        tv_order_id.setText(orderId);

        // The time shown is the device clock when the screen opens, formatted as yyyy-MM-dd
        // HH:mm:ss with the Chinese locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date();
        String dateStr = formatter.format(curDate);
        tv_trading_time.setText(dateStr);

        // Runs for any cardAsn except the empty string, null included. out_trade_no is read as the
        // amount, and Double.valueOf throws NumberFormatException on non-numeric text and
        // NullPointerException on null. For "10" the title reads 充值成功10.0元, since a Double prints
        // with a decimal.
        if (!"".equals(cardAsn)) {
            tv_pay_type.setText("支付宝");
            Double chonzhiMoney = Double.valueOf(out_trade_no);
            tv_complete.setText("充值成功" + chonzhiMoney + "元");
            tv_card_id.setText(cardAsn + "" );
        }

        // The balance row is hidden when CardBalance is null or empty. Otherwise it shows the
        // amount plus the old balance: "10" and "5.5" give 15.5元.
        if ("".equals(CardBalance) || CardBalance == null) {
            ly_balance.setVisibility(View.GONE);
        } else {
            Double chonzhiMoney = Double.valueOf(out_trade_no);
            Double cardBalance = Double.valueOf(CardBalance);
            // The sum is a double added in binary floating point, so amounts such as 0.1 and 0.2
            // print as 0.30000000000000004元.
            tv_balance.setText((chonzhiMoney + cardBalance) + "元");
        }
    }

    private void initClick() {
        about_back.setOnClickListener(this);
        rechargesuc_btn.setOnClickListener(this);
        tv_back_home.setOnClickListener(this);
        tv_go_top_up.setOnClickListener(this);
    }


    /**
     * Must run before initClick and before onCreate sets any text, since both use the fields
     * filled here.
     */
    protected void initView() {
        about_back = (ImageView) findViewById(R.id.iv_back);
        rechargesuc_btn = (TextView) findViewById(R.id.tv_rechargesuc_btn);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        tv_card_id = (TextView) findViewById(R.id.tv_card_id);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_trading_time = (TextView) findViewById(R.id.tv_trading_time);
        tv_back_home = (TextView) findViewById(R.id.tv_back_home);
        tv_go_top_up = (TextView) findViewById(R.id.tv_go_top_up);

        ly_complete = (LinearLayout) findViewById(R.id.ly_complete);
        ly_order_id = (LinearLayout) findViewById(R.id.ly_order_id);
        ly_trading_time = (LinearLayout) findViewById(R.id.ly_trading_time);
        ly_balance = (LinearLayout) findViewById(R.id.ly_balance);

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Each registered view starts TransitMainActivity and then finishes, so this screen does
        // not stay behind it in the back stack.
        switch (v.getId()) {
            case R.id.iv_back:
                intent = new Intent(this, TransitMainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_rechargesuc_btn:
            case R.id.tv_go_top_up:
                intent = new Intent(this, TransitMainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_back_home:
                startActivity(new Intent(CompleteActivity.this, TransitMainActivity.class));
                finish();
                break;

        }
    }

    /**
     * Fires for every key, not only back: it starts TransitMainActivity and finishes, and the key
     * is still passed to super.onKeyDown afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent = new Intent(this, TransitMainActivity.class);
        startActivity(intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }

}
