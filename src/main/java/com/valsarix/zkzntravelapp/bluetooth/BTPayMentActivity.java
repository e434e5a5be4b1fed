/*
 * Lets the user pick a recharge amount, pays for it, and then writes the paid amount onto the card
 * through the Bluetooth reader chosen on the previous screen. Tapping an amount stores it in fen
 * in mCardFee and calls order. The payment callback onPaid builds the recharge request and hands
 * it to BTApduExecutor, and onCompleted or onFailed ends the flow. mCardFee, the reader address
 * from the intent and the recharge request are shared across these steps, so order must run before
 * onPaid, and onPaid before either executor callback.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCRechargeApduRequest;
import com.valsarix.zkzntravelapp.nfc.utils.Utils;
import com.valsarix.zkzntravelapp.nfc.yw.NFCRechargePay;
import com.valsarix.zkzntravelapp.views.WheelProgressDialog;

import java.math.BigDecimal;

/**
 * 蓝牙读卡器充值：列出充值金额，点选后下单并用支付宝支付，支付成功后通过读卡器把金额写入卡片，
 * 写卡成功打开充值结果页并关闭本页（结果页返回公交首页）
 */
public class BTPayMentActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        NFCRechargePay.OnPaid, BTApduExecutor.Callback {

    /**
     * Amounts in yuan; list row i shows MONEYS[i], so the tapped position indexes this array
     * directly.
     */
    private static final String[] MONEYS = {"10", "20", "30", "50", "100", "200"};

    public TextView tvTitle;
    public ListView lvOrder;

    private String mDeviceName, mDeviceAddress, mCardFee;
    private SmxNFCRechargeApduRequest mRechargeApduRequest;
    private WheelProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_payment);
        ButterKnife.bind(this);
        mDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        mDeviceAddress = getIntent().getStringExtra("DEVICE_ADDRESS");
        tvTitle.setText("蓝牙充值");
        String[] rows = new String[MONEYS.length];
        for (int i = 0; i < MONEYS.length; i++) {
            rows[i] = "充值 " + MONEYS[i] + " 元";
        }
        lvOrder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvOrder.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Appending "00" turns yuan into fen as a string, e.g. "50" becomes "5000"; onPaid parses
        // this value, so it must be set before payment completes.
        mCardFee = MONEYS[position] + "00";
        order(mCardFee);
    }

    /**
     * 下单并支付，金额单位分
     */
    protected void order(String cardFee) {
        NFCRechargePay.pay(this, cardFee, this);
    }

    /**
     * 支付成功：通过读卡器写卡
     */
    @Override
    public void onPaid(String orderId, String createDate) {
        // The request keeps the paid order id and time, so a failed write can be retried with the
        // same order instead of paying again.
        mRechargeApduRequest = new SmxNFCRechargeApduRequest();
        mRechargeApduRequest.setOrderId(orderId);
        mRechargeApduRequest.setTxnTime(createDate);
        mRechargeApduRequest.setMoney(Integer.parseInt(mCardFee));
        mProgressDialog = new WheelProgressDialog(this, "写卡中，请勿移开卡片...", false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The progress dialog stays up until onCompleted or onFailed dismisses it.
        BTApduExecutor.run(mDeviceAddress, mRechargeApduRequest, this);
    }

    @Override
    public void onCompleted(ApduResponse response) {
        mProgressDialog.dismiss();
        // The scan screen stored this card info before this page opened, so its balance is still
        // the balance before the recharge.
        CardBaseInfoResponse cardInfo = ContentManager.getInstance().getNFCCardBaseInfo();
        Intent intent = new Intent();
        intent.putExtra("cardAsn", cardInfo.getCeardBean().getAPPSID());
        intent.putExtra("orderid", mRechargeApduRequest.getOrderId());
        intent.putExtra("date", mRechargeApduRequest.getTxnTime());
        //充值前的卡内余额和充值金额（元）
        intent.putExtra("CardBalance", Utils.fen2Yuan(cardInfo.getBalance()));
        intent.putExtra("out_trade_no", Utils.fen2Yuan(mCardFee));
        intent.putExtra("DEVICE_NAME", mDeviceName);
        intent.putExtra("DEVICE_ADDRESS", mDeviceAddress);
        //卡内余额更新为写卡后的余额
        cardInfo.setBalance(new BigDecimal(mRechargeApduRequest.getHmoney()).movePointRight(2).toBigInteger().toString());
        complete(intent);
    }

    /**
     * 打开充值结果页并关闭本页
     */
    protected void complete(Intent intent) {
        startActivity(intent.setClass(this, CompleteActivity.class));
        // Closing this page means going back from the result page skips it; subclasses override
        // complete to keep it open.
        finish();
    }

    /**
     * 写卡失败：订单已支付，放好卡片后可重新写卡
     */
    @Override
    public void onFailed(Exception e) {
        mProgressDialog.dismiss();
        new AlertDialog.Builder(this)
                .setTitle("写卡失败")
                .setMessage(e.getMessage())
                .setCancelable(false)
                .setPositiveButton("重新写卡", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reuses the same dialog and the same request, so the retry writes the
                        // order that is already paid rather than creating a new one.
                        mProgressDialog.show();
                        BTApduExecutor.run(mDeviceAddress, mRechargeApduRequest, BTPayMentActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onClick() {
        finish();
    }
}
