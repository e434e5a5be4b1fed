/*
 * Shows the result of a successful card recharge. It reads the order details from the launching
 * intent's extras, fills the labels, and stores the new balance in the shared ContentManager.
 * Buttons let the user recharge again or leave. The NFC callbacks inherited from BaseNFCActivity
 * are empty, so touching a card on this screen does nothing.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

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

public class XcNFCRechargeSuccActivity extends BaseNFCActivity implements View.OnClickListener {
    TextView txtTradeMoney;//交易金额
    TextView txtOrderNo;//订单编号
    TextView txtCardNo;//卡号
    TextView txtPayType;//支付方式
    TextView txtCardBalance;//余额
    TextView txtTradeDate;//交易日期
    TextView tvTitle;
    private String payType;//支付方式

    private String orderno;//订单号
    private String cardno;//卡号
    private String balance;//卡余额
    private String date;//交易日期
    private String orderMoney;//交易金额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_succ);
        // Bind must come before any label is used, because the TextView fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        tvTitle.setText("充值成功");
        initData();
    }

    @Override
    protected void onCardTouch() {

    }

    protected void initData() {
        //支付方式
        payType = ContentManager.getInstance().getPayType();
        // Only a payType of exactly "01" picks the first label; any other value, including null,
        // shows the second.
        txtPayType.setText("01".equals(payType) ? "和包支付" : "支付宝");

        //获取交易信息
        Bundle b = getIntent().getExtras();
        orderno = b.getString("orderno");
        cardno = b.getString("cardno");
        balance = b.getString("balance");
        date = b.getString("date");
        orderMoney = b.getString("orderMoney");

        //交易金额
        txtTradeMoney.setText(!TextUtils.isEmpty(orderMoney) ? Utils.fen2Yuan(orderMoney) + "元" : "");

        //卡余额
        txtCardBalance.setText(!TextUtils.isEmpty(balance) ? balance + "元" : "");
        // The balance is stored even when it is null or empty, so later readers of ContentManager
        // see whatever this intent carried.
        ContentManager.getInstance().setBalance(balance);//充值后保存余额

        //卡号
        txtCardNo.setText(!TextUtils.isEmpty(cardno) ? cardno : "");

        //交易日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The displayed time comes from the device clock at the moment the screen is built.
        String currentTime = sdf.format(new Date());
        txtTradeDate.setText(currentTime);

        //订单号
        txtOrderNo.setText(!TextUtils.isEmpty(orderno) ? orderno : "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_recharge_success_continueRecharge:
                //继续充值
                Intent intent = new Intent(this, XcNFCReadCardActivity.class);
                startActivity(intent);
                this.finish();
                break;
            // A view without an id falls through to the same finish as the back-to-main button.
            case View.NO_ID:
            case R.id.activity_recharge_success_backToMain:
                //返回首页
                this.finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onStart(final int requestCode) {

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
}
