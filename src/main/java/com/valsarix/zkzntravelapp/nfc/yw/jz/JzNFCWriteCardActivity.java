/*
 * Runs the write step of an NFC card recharge. It takes the order id, transaction time and amount
 * from the starting intent, builds a recharge APDU request, and sends it when a card is tapped. A
 * tap reaches onCardTouch, which opens a channel through mNFCApduExecutor with the RECHARGE
 * request code. onConnected then runs the prepared request, and results are handled in onCompleted
 * or onNFCFailed. A successful write passes the order number, card number, new balance and amount
 * to JzNFCRechargeSuccActivity and closes this screen. One WheelProgressDialog is shared by these
 * steps and is dismissed in onCompleted and onNFCFailed.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.valsarix.zkzntravelapp.nfc.tech.JzNFCRechargeApduRequest;
import com.valsarix.zkzntravelapp.nfc.tech.RechargeApduResponse;
import com.valsarix.zkzntravelapp.nfc.utils.CommonUtil;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.nfc.yw.BaseNFCActivity;
import com.valsarix.zkzntravelapp.views.WheelProgressDialog;

public class JzNFCWriteCardActivity extends BaseNFCActivity implements View.OnClickListener{

    /**
     * Request code handed to connect; onStart and onConnected receive an int request code but
     * never check it.
     */
    private static final int RECHARGE = 1;
    LinearLayout back;
    TextView tvTitle;
    TextView txtNotice;


    /**
     * Built once in initData and reused for every tap, so a retry after a failed write resends the
     * same order id, time and amount.
     */
    private JzNFCRechargeApduRequest mRechargeApduRequest;

    /**
     * Amount string from the intent extra cardFee, in the same unit as the card balance, since
     * getSuccessBalance adds the two together.
     */
    String cardFee;

    /**
     * Created lazily on the first showProgressDialog call and reused after that.
     */
    private WheelProgressDialog mProgressDialog;

    /**
     * Snapshot of the card info held by ContentManager when the screen opens; it is only logged
     * here, and onCompleted reads ContentManager again.
     */
    private CardBaseInfoResponse cardBaseInfo;

    private ContentManager mManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_write_card);
        // Must follow setContentView so the views exist, and must come before initView, which
        // writes to tvTitle and txtNotice.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        tvTitle.setText("NFC贴卡充值");
        txtNotice.setText("请将普通卡放置在NFC手机感应区");

        // The alert's listener is empty, so dismissing it only closes the prompt.
        CommonUtil.alert(this, "请再次将卡片放置在NFC感应区", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void initData() {
        mManager = ContentManager.getInstance();
        // Must be non-null, because toString is called on it on the next line.
        cardBaseInfo = mManager.getNFCCardBaseInfo();
        L.i("UI", "JzNFCWriteCardActivity" + cardBaseInfo.toString());

        Intent intent = getIntent();
        String orderId = intent.getStringExtra("order_id");
        String txn_time = intent.getStringExtra("txn_time");
        cardFee = intent.getStringExtra("cardFee");
        L.i("UI", "JzNFCWriteCardActivity orderId=" + orderId +
                ";txn_time=" + txn_time);

        mRechargeApduRequest = new JzNFCRechargeApduRequest();
        mRechargeApduRequest.setOrderId(orderId);
        mRechargeApduRequest.setTxnTime(txn_time);
        // Integer.parseInt throws NumberFormatException if cardFee is missing or not a whole
        // number, which stops onCreate.
        mRechargeApduRequest.setMoney(Integer.parseInt(cardFee));

    }

    @Override
    protected void onCardTouch() {
        // Dismissing before showing resets a dialog left open by an earlier tap;
        // showProgressDialog reuses the same instance and clears its progress.
        dismissProgressDialog();
        showProgressDialog("写卡中，请稍后...");
        try {
            mNFCApduExecutor.connect(RECHARGE);
        } catch (OpenChannelException e) {
            // If the channel cannot be opened, the dialog is closed and the reason is shown.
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
        // Sends the request built in initData over the channel that connect just opened.
        mNFCApduExecutor.runApdu(mRechargeApduRequest);
    }

    @Override
    public void onCompleted(ApduResponse apduResponse) {
        Log.i("ApduExecutor", "ApduExecutor+onCompleted");
        dismissProgressDialog();
        // The cast assumes this request always yields a RechargeApduResponse; any other type
        // throws ClassCastException.
        RechargeApduResponse response = (RechargeApduResponse)apduResponse;
        // When isOk is false, the notice says so and the screen stays open for another tap.
        if (response.isOk()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderno", mRechargeApduRequest.getOrderId());
            bundle.putString("cardno", ContentManager.getInstance().getNFCCardBaseInfo().getCardAsn());
            // The new balance is the balance read before writing plus the order amount, not a
            // value read back from the card.
            bundle.putString("balance", getSuccessBalance(ContentManager.getInstance().getNFCCardBaseInfo().getBalance(),
                    mRechargeApduRequest.getMoney()));
            L.i("wangwu", mRechargeApduRequest.getMoney() + "");
            // Passed as the raw integer, unlike balance, which getSuccessBalance has already
            // converted.
            bundle.putString("orderMoney", mRechargeApduRequest.getMoney() + "");

            Intent intent = new Intent(JzNFCWriteCardActivity.this,JzNFCRechargeSuccActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            txtNotice.setText("写卡失败，请重新将卡片放置在NFC手机感应区");
        }
    }

    /**
     * Adds orderFee to the stored balance and converts the sum with MoneyUtils.getfen2Yuan. A null
     * or empty balance counts as 0. For example, balance "1500" with orderFee 2000 gives 3500
     * before conversion. A non-numeric balance makes Integer.parseInt throw NumberFormatException.
     */
    private String getSuccessBalance(String balance, int orderFee) {
        balance = TextUtils.isEmpty(balance) ? "0" : balance;
        int newBalance = Integer.parseInt(balance) + orderFee;
        String money = MoneyUtils.getfen2Yuan(String.valueOf(newBalance));
        return money;
    }

    @Override
    public void onNFCFailed(Exception e) {
        dismissProgressDialog();
        // Only a CardInfoException with code CARD_NOT_MATCH changes the notice. Other
        // CardInfoException codes leave the screen as it is, apart from the closed dialog, and
        // every other exception is shown in an alert.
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
    public void onClick(View view) {

    }

    /**
     * The overloads fill in defaults: not cancelable, with isRoll false.
     */
    protected void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    protected void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, false);
    }

    protected void showProgressDialog(String message, boolean cancelable, boolean isRoll) {
        // message and isRoll reach the constructor only on first creation. Later calls keep the
        // first isRoll and only update message and cancelable.
        if (mProgressDialog == null)
            mProgressDialog = new WheelProgressDialog(this, message, isRoll);
        mProgressDialog.clearProgress();
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


}
