/*
 * Runs a card-recharge write screen on the same tap flow. initData builds one
 * SmxNFCRechargeApduRequest from the card info in ContentManager and the Intent extras.
 * onCardTouch opens the channel, onConnected runs the request, and onCompleted either opens
 * SmxNFCRechargeSuccActivity or asks for another tap. On success the new balance is worked out
 * here from the request's stored balance plus its money. The view fields are filled by
 * SmxNFCWriteCardActivityTest_ViewBinding when ButterKnife.bind runs.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.exception.OpenChannelException;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.tech.RechargeApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.SmxNFCRechargeApduRequest;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.nfc.yw.BaseNFCActivity;
import com.valsarix.zkzntravelapp.views.WheelProgressDialog;

public class SmxNFCWriteCardActivityTest extends BaseNFCActivity implements View.OnClickListener {

    private static final int RECHARGE = 1;
    String cardFee;
    /**
     * These three fields carry no annotations; ButterKnife.bind fills them through
     * SmxNFCWriteCardActivityTest_ViewBinding and they are null before that.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    TextView txtNotice;
    private CardBaseInfoResponse cardBaseInfo;
    private ContentManager mManager;
    private SmxNFCRechargeApduRequest mRechargeApduRequest;
    private WheelProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_write_card);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("NFC贴卡充值");
        txtNotice.setText("请将普通卡放置在NFC手机感应区");
        ivBack.setOnClickListener(this);
    }

    protected void initData() {
        mManager = ContentManager.getInstance();
        // ContentManager must already hold card info, since the next line calls toString on it.
        cardBaseInfo = mManager.getNFCCardBaseInfo();
        L.i("UI", "NFCWriteCardActivity" + cardBaseInfo.toString());
        Intent intent = getIntent();
        // Only a local here; the success screen takes the order number from the request's
        // getOrderNum instead.
        String orderId = intent.getStringExtra("order_id");
        String txn_time = intent.getStringExtra("txn_time");
        cardFee = intent.getStringExtra("cardFee");
        L.i("UI", "NFCWriteCardActivity orderId=" + orderId + ";txn_time=" + txn_time);
        mRechargeApduRequest = new SmxNFCRechargeApduRequest();
        mRechargeApduRequest.setOrderId(orderId);
        mRechargeApduRequest.setTxnTime(txn_time);
        // Integer.parseInt accepts only whole numbers: "100" gives 100, but "12.50" or a missing
        // extra throws NumberFormatException during onCreate.
        mRechargeApduRequest.setMoney(Integer.parseInt(cardFee));
    }

    @Override
    protected void onCardTouch() {
        // Clears a dialog left from an earlier tap before showing the write prompt again.
        dismissProgressDialog();
        showProgressDialog("写卡中，请稍后...");
        try {
            // A channel failure hides the dialog and says why; the user can tap the card again.
            mNFCApduExecutor.connect(RECHARGE);
        } catch (OpenChannelException e) {
            dismissProgressDialog();
            showAlertDialog(e.getMessage());
        }
    }

    /**
     * 操作开始时的提示
     *
     * @param requestCode
     */
    @Override
    public void onStart(final int requestCode) {
        txtNotice.setText("写卡中，请稍后...");
    }


    @Override
    public void onConnected(int requestCode) {
        // Runs the request built in initData; onCompleted reads its order number, balance and
        // money afterwards.
        mNFCApduExecutor.runApdu(mRechargeApduRequest);
    }

    @Override
    public void onCompleted(ApduResponse response) {
        dismissProgressDialog();
        // The cast requires a RechargeApduResponse; any other response type throws
        // ClassCastException.
        RechargeApduResponse mapduResponse = (RechargeApduResponse) response;
        if (mapduResponse.isOk()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderno", mRechargeApduRequest.getOrderNum());
            bundle.putString("cardno", ContentManager.getInstance().getNFCCardBaseInfo().getCardAsn());
            // The balance is computed from the request's balance and money, then formatted by
            // getSuccessBalance.
            bundle.putString("balance", getSuccessBalance(mRechargeApduRequest.getBalance(), mRechargeApduRequest.getMoney()));
            L.i("testuser", mRechargeApduRequest.getMoney() + "");
            bundle.putString("orderMoney", mRechargeApduRequest.getMoney() + "");
            Intent intent = new Intent(SmxNFCWriteCardActivityTest.this, SmxNFCRechargeSuccActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Closes this screen so Back from the success screen does not return here.
            finish();
        } else {
            txtNotice.setText("写卡失败，请重新将卡片放置在NFC手机感应区");
        }
    }

    /**
     * An empty or null balance counts as "0". The sum is passed to MoneyUtils.getfen2Yuan as a
     * string, so balance "1500" with money 500 passes "2000". A non-numeric balance throws
     * NumberFormatException, and int overflow is not checked.
     */
    private String getSuccessBalance(String balance, int money) {
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }
        int newBalance = Integer.parseInt(balance) + money;
        return MoneyUtils.getfen2Yuan(String.valueOf(newBalance));
    }

    /**
     * NFC接口调用失败
     *
     * @param e
     */
    @Override
    public void onNFCFailed(Exception e) {
        dismissProgressDialog();
        // A CARD_NOT_MATCH code puts its message in the notice. Other CardInfoException codes only
        // hide the dialog. Any other exception shows an alert.
        if (e instanceof CardInfoException) {
            CardInfoException cardInfoException = (CardInfoException) e;
            if (cardInfoException.getErrorCode() == CardInfoException.CARD_NOT_MATCH) {
                txtNotice.setText(cardInfoException.getMsg());
            }
        } else {
            showAlertDialog(e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A view with no id closes the screen the same way as back.
            case View.NO_ID:
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 提示对话框
     *
     * @param message
     */
    protected void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    /**
     * 提示对话框
     *
     * @param message
     * @param isCancelable
     */
    protected void showProgressDialog(String message, boolean isCancelable) {
        showProgressDialog(message, isCancelable, false);
    }

    /**
     * 提示对话框
     *
     * @param message
     * @param isCancelable
     * @param indeterminate
     */
    protected void showProgressDialog(String message, boolean isCancelable, boolean indeterminate) {
        // The dialog is built once, so indeterminate applies only on the first call and later
        // calls update only the message and cancel flag.
        if (mProgressDialog == null) {
            mProgressDialog = new WheelProgressDialog(this, message, indeterminate);
        }
        mProgressDialog.clearProgress();
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }


    /**
     * 隐藏对话框
     */
    protected void dismissProgressDialog() {
        // Safe to call before any dialog exists or after it has closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
