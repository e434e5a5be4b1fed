/*
 * Shows the result of a card recharge: onCreate binds the views, sets the title, then fills the
 * text views from the launch extras and the shared ContentManager. The amount, balance, card and
 * order number come from the intent bundle, the pay type comes from ContentManager, and the
 * balance is written back into ContentManager. Every NFC callback inherited from BaseNFCActivity
 * is empty, so card events do nothing on this screen. Taps either close the screen or restart the
 * recharge flow at the read-card screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.utils.Utils;
import com.valsarix.zkzntravelapp.nfc.yw.BaseNFCActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XyNFCRechargeSuccActivity extends BaseNFCActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView txtTradeMoney;
    TextView txtOrderNo;
    TextView txtCardNo;
    TextView txtPayType;
    TextView txtCardBalance;
    TextView txtTradeDate;
    private String orderno;
    private String cardno;
    private String balance;
    private String date;
    private String orderMoney;
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_succ);
        // Binding must follow setContentView and come before initView, since the view fields stay
        // null until it fills them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("充值成功");
    }

    protected void initData() {
        payType = ContentManager.getInstance().getPayType();
        // Only "01" selects the first label; any other value, null included, shows the second.
        txtPayType.setText("01".equals(payType) ? "和包支付" : "支付宝");
        Bundle bundle = getIntent().getExtras();
        orderno = bundle.getString("orderno");
        cardno = bundle.getString("cardno");
        balance = bundle.getString("balance");
        date = bundle.getString("date");
        orderMoney = bundle.getString("orderMoney");
        // An empty or absent amount leaves the text blank; otherwise the value goes through
        // Utils.fen2Yuan before the 元 suffix is added.
        txtTradeMoney.setText(!TextUtils.isEmpty(orderMoney) ? (Utils.fen2Yuan(orderMoney) + "元") : "");
        txtCardBalance.setText(!TextUtils.isEmpty(balance) ? (balance + "元") : "");
        // The balance is stored even when it is empty or null, replacing whatever ContentManager
        // held.
        ContentManager.getInstance().setBalance(balance);
        txtCardNo.setText(!TextUtils.isEmpty(cardno) ? cardno : "");
        // The time shown is the moment this screen fills its fields, formatted as year-month-day
        // hour:minute:second.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//设置日期格式
        String dateCurrent = df.format(new Date());
        txtTradeDate.setText(dateCurrent);
        txtOrderNo.setText(!TextUtils.isEmpty(orderno) ? orderno : "");
    }

    /**
     * All NFC callbacks are left empty, so a card tapped here is neither read nor written.
     */
    @Override
    public void onStart(int requestCode) {

    }

    @Override
    protected void onCardTouch() {

    }

    @Override
    public void onConnected(int requestCode) {

    }

    @Override
    public void onCompleted(ApduResponse response) {

    }

    @Override
    public void onNFCFailed(Exception e) {

    }

    @Override
    public void onClick(View view) {
        // Views with no id, the title-bar back and back-to-main all just close this screen.
        switch (view.getId()) {
            case View.NO_ID:
            case R.id.back:
            case R.id.activity_recharge_success_backToMain:
                finish();
                break;
            // Opens the read-card screen and finishes this one, so pressing back there skips the
            // success page.
            case R.id.activity_recharge_success_continueRecharge:
                Intent intent = new Intent(XyNFCRechargeSuccActivity.this, XyNFCReadCardActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
