/*
 * Shows the result of a completed recharge: the amount, order number, card number, a payment
 * label, the balance and the time the screen opened. The values come from the starting intent's
 * extras, and the payment label comes from ContentManager's pay type. The balance is also stored
 * back into ContentManager. The buttons either return to LhNFCReadCardActivity for another
 * recharge or close this screen. The NFC callbacks are empty, so card taps here do nothing.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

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

public class LhNFCRechargeSuccActivity extends BaseNFCActivity implements View.OnClickListener {


    TextView tvTitle;
    TextView txtTradeMoney;//支付金额
    TextView txtOrderNo;//订单编号
    TextView txtCardNo;//卡号
    TextView txtPayType;//支付方式
    TextView txtCardBalance;//卡余额
    TextView txtTradeDate;//交易时间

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
        // Binding must come before initView and initData, because both write to the bound text
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("充值成功");

    }

    protected void initData() {
        payType = ContentManager.getInstance().getPayType();
        // Only the code "01" picks the first label; any other value, including null, shows the
        // second.
        txtPayType.setText("01".equals(payType) ? "和包支付" : "支付宝");
        // Assumes the activity was started with extras. Without them getExtras returns null and
        // the reads below throw NullPointerException.
        Bundle bundle = getIntent().getExtras();
        orderno = bundle.getString("orderno");
        cardno = bundle.getString("cardno");
        balance = bundle.getString("balance");
        date = bundle.getString("date");
        orderMoney = bundle.getString("orderMoney");

        // orderMoney is converted by Utils.fen2Yuan before display, while balance is shown as
        // given with only the unit appended, so a sender must pass balance already converted.
        // Missing values show an empty label.
        txtTradeMoney.setText(!TextUtils.isEmpty(orderMoney) ? (Utils.fen2Yuan(orderMoney) + "元") : "");
        txtCardBalance.setText(!TextUtils.isEmpty(balance) ? (balance + "元") : "");

        // Stores the balance string exactly as received, which may be null, in the shared
        // ContentManager.
        ContentManager.getInstance().setBalance(balance);
        txtCardNo.setText(!TextUtils.isEmpty(cardno) ? cardno : "");
        // The shown time is when this screen builds its data, formatted as year-month-day
        // hour:minute:second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String strDate = format.format(new Date());

        txtTradeDate.setText(strDate);

        txtOrderNo.setText(!TextUtils.isEmpty(orderno) ? orderno : "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Views without an id also close the screen.
            case View.NO_ID:
                finish();
                break;
            case R.id.activity_recharge_success_continueRecharge:
                // Starts a fresh card read and closes this result screen, so back navigation does
                // not return to it.
                startActivity(new Intent(LhNFCRechargeSuccActivity.this, LhNFCReadCardActivity.class));
                finish();
                break;
            case R.id.activity_recharge_success_backToMain:
                finish();
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCardTouch() {

    }

    @Override
    public void onCompleted(ApduResponse response) {

    }

    @Override
    public void onConnected(int requestCode) {

    }

    @Override
    public void onNFCFailed(Exception e) {

    }

    @Override
    public void onStart(int requestCode) {

    }
}
