/*
 * Recharge write screen. onCreate builds one SmxNFCRechargeApduRequest from the paid order's
 * extras. Each card tap shows a progress dialog, calls connect(1), and runs that request once the
 * channel opens. A successful RechargeApduResponse opens the city's success page with order
 * number, card id, balance and amount. A rejected write or a failure leaves the page open for
 * another tap with the same request.
 */
package com.valsarix.zkzntravelapp.nfc.yw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.exception.OpenChannelException;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.RechargeApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCRechargeApduRequest;
import com.valsarix.zkzntravelapp.views.WheelProgressDialog;

import java.math.BigDecimal;

/**
 * 各市写卡：与三门峡相同的写卡请求（订单 order_id、txn_time、cardFee），成功后打开本市的充值成功页面。
 * 公有字段由各市的 _ViewBinding 写入，页面按 id 取视图。
 */
public abstract class NFCWriteCardActivity extends BaseNFCActivity {

    public LinearLayout ivBack;
    public TextView tvTitle;
    public TextView txtNotice;
    /**
     * Built once, so a retry after a failed write resends the same order.
     */
    private SmxNFCRechargeApduRequest mRechargeApduRequest;
    private WheelProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_write_card);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_name)).setText("NFC贴卡充值");
        txtNotice.setText("请将普通卡放置在NFC手机感应区");
        Intent intent = getIntent();
        mRechargeApduRequest = new SmxNFCRechargeApduRequest();
        mRechargeApduRequest.setOrderId(intent.getStringExtra("order_id"));
        mRechargeApduRequest.setTxnTime(intent.getStringExtra("txn_time"));
        // cardFee is a fen string such as "5000", which gives 5000; the extra must be present, and
        // intValue drops any fraction.
        mRechargeApduRequest.setMoney(new BigDecimal(intent.getStringExtra("cardFee")).intValue());
    }

    protected abstract Class<?> succActivity();

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onCardTouch() {
        // Closes a dialog left by an earlier tap so dialogs do not stack.
        dismissProgressDialog();
        mProgressDialog = new WheelProgressDialog(this, "写卡中，请稍后...", false);
        // Not cancelable, so the user cannot dismiss it while the card is written.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            mNFCApduExecutor.connect(1);
        } catch (OpenChannelException e) {
            // On a channel error the dialog is closed before the alert appears.
            dismissProgressDialog();
            showAlertDialog(e.getMessage());
        }
    }

    @Override
    public void onStart(int requestCode) {
        txtNotice.setText("写卡中，请稍后...");
    }

    @Override
    public void onConnected(int requestCode) {
        mNFCApduExecutor.runApdu(mRechargeApduRequest);
    }

    @Override
    public void onCompleted(ApduResponse response) {
        // Closed before branching, so both outcomes clear it.
        dismissProgressDialog();
        // Assumes the executor reports a RechargeApduResponse for this request; any other type
        // would throw ClassCastException.
        if (((RechargeApduResponse) response).isOk()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderno", mRechargeApduRequest.getOrderId());
            // The card id comes from the cached read, so ContentManager must still hold the card.
            bundle.putString("cardno", ContentManager.getInstance().getNFCCardBaseInfo().getCeardBean().getAPPSID());
            bundle.putString("balance", mRechargeApduRequest.getHmoney());
            // The amount is in fen, for example "5000".
            bundle.putString("orderMoney", mRechargeApduRequest.getMoney() + "");
            startActivity(new Intent(this, succActivity()).putExtras(bundle));
            // Finishing keeps the back key from returning to a write that is already done.
            finish();
        } else {
            txtNotice.setText("写卡失败，请重新将卡片放置在NFC手机感应区");
        }
    }

    @Override
    public void onNFCFailed(Exception e) {
        dismissProgressDialog();
        if (e instanceof CardInfoException) {
            // CardInfoException gives its text through getMsg, and it goes to the notice line
            // rather than a dialog.
            txtNotice.setText(((CardInfoException) e).getMsg());
        } else {
            showAlertDialog(e.getMessage());
        }
    }

    private void dismissProgressDialog() {
        // Null before the first tap.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
