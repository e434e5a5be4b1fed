/*
 * Shows the result of a completed recharge from values passed in the starting intent plus the pay
 * type kept in ContentManager, and writes the new balance back to ContentManager. The NFC
 * callbacks are empty, so card touches on this screen do nothing; the buttons either finish or
 * restart the flow at SmxNFCReadCardActivity.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class SmxNFCRechargeSuccActivity extends BaseNFCActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView txtTradeMoney;
    TextView txtOrderNo;
    TextView txtCardNo;
    TextView txtPayType;
    TextView txtCardBalance;
    TextView txtTradeDate;
    private String orderno, cardno, balance, date, orderMoney;

    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_succ);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public void onStart(int requestCode) {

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
    public void onClick(View v) {
        switch (v.getId()) {
            // A clicked view without an id reports NO_ID and also closes the screen.
            case View.NO_ID:
                finish();
                break;
            case R.id.activity_recharge_success_continueRecharge:
                //继续充值
                startActivity(new Intent(this, SmxNFCReadCardActivity.class));
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.activity_recharge_success_backToMain:
                finish();
                break;
        }
    }

    @Override
    protected void onCardTouch() {

    }

    protected void initView() {
        tvTitle.setText("充值成功");

    }

    protected void initData() {
        payType = ContentManager.getInstance().getPayType();
        // Only the code "01" maps to the first label; any other value, including null, shows the
        // second.
        txtPayType.setText((TextUtils.equals("01", payType)) ? "和包支付":"支付宝");

        // The starting intent must carry extras, since getExtras returns null otherwise and the
        // next line throws; a missing key yields null, which the checks below turn into empty
        // text.
        Bundle bundle = getIntent().getExtras();
        orderno = bundle.getString("orderno");
        cardno = bundle.getString("cardno");
        balance = bundle.getString("balance");
        date = bundle.getString("date");
        orderMoney = bundle.getString("orderMoney");
        //充值金额
        txtTradeMoney.setText(!TextUtils.isEmpty(orderMoney) ? Utils.fen2Yuan(orderMoney) + "元" : "");
        //卡余额
        txtCardBalance.setText(!TextUtils.isEmpty(balance) ? balance + "元" : "");
        //更新余额
        Log.e("initData: ", (!TextUtils.isEmpty(balance) ? balance + "元" : ""));
        // Stored even when null or empty, replacing whatever balance ContentManager held before.
        ContentManager.getInstance().setBalance(balance);

        //交易卡号
        txtCardNo.setText(!TextUtils.isEmpty(cardno) ? cardno : "");
        //交易时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The shown trade time is the device clock when this screen opens, formatted as
        // year-month-day hour:minute:second.
        String currentDateStr = df.format(new Date());
        txtTradeDate.setText(currentDateStr);
        //订单号
        txtOrderNo.setText(!TextUtils.isEmpty(orderno) ? orderno : "");
    }
}
