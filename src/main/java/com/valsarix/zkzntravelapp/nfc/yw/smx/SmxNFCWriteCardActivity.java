/*
 * Runs the NFC card-recharge write screen. initData takes the card info stored in ContentManager
 * and the order id, transaction time and fee from the launching Intent, builds one
 * SmxNFCRechargeApduRequest, and posts a JSON notice to Urls.NFC_URLRechargeOrderSq on a
 * background thread. Each card tap goes through onCardTouch, which opens the channel with
 * RECHARGE. onConnected runs the stored request, and onCompleted or onNFCFailed handles the
 * outcome. A success opens SmxNFCRechargeSuccActivity with the order, card, balance and money. The
 * progress dialog in mProgressDialog is shared by these callbacks, and initData must finish before
 * any tap because the request is built there.
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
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
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.views.WheelProgressDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SmxNFCWriteCardActivity  extends BaseNFCActivity implements View.OnClickListener {

    /**
     * Request code passed to connect; onStart and onConnected receive a requestCode but neither
     * branches on it.
     */
    private static final int RECHARGE = 1;
    /**
     * Fee string from the Intent; initData turns it into the request's integer money.
     */
    String cardFee;
    @BindView(R.id.back)
    LinearLayout ivBack;
    @BindView(R.id.title_name)
    TextView tvTitle;
    @BindView(R.id.tv_card_prompt)
    TextView txtNotice;
    /**
     * Snapshot of the card read earlier; its getCeardBean supplies APPSID and RCTIMES here and
     * APPSID is read again on success.
     */
    private CardBaseInfoResponse cardBaseInfo;
    /**
     * Kept as a field because onCompleted puts it into the success Bundle as "orderno".
     */
    private String orderId;
    private ContentManager mManager;
    /**
     * Built once in initData and reused for every tap; after a run, onCompleted reads getHmoney
     * and getMoney back from it.
     */
    private SmxNFCRechargeApduRequest mRechargeApduRequest;
    /**
     * Created lazily by the first showProgressDialog call and reused afterwards.
     */
    private WheelProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_write_card);
        // Binding must come before initView, because the annotated view fields stay null until it
        // runs.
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
         orderId = intent.getStringExtra("order_id");
        String txn_time = intent.getStringExtra("txn_time");
        cardFee = intent.getStringExtra("cardFee");
        L.i("UI", "NFCWriteCardActivity orderId=" + orderId + ";txn_time=" + txn_time);
        mRechargeApduRequest = new SmxNFCRechargeApduRequest();
        mRechargeApduRequest.setOrderId(orderId);
        mRechargeApduRequest.setTxnTime(txn_time);
        // BigDecimal.intValue drops any fraction: "100" gives 100 and "12.50" gives 12. A null or
        // non-numeric fee throws here and stops onCreate.
        int cardFeeInt = new BigDecimal(cardFee).intValue();
        mRechargeApduRequest.setMoney(cardFeeInt);

        String appsid= cardBaseInfo.getCeardBean().getAPPSID();
        cardBaseInfo.getCeardBean().getRCTIMES();
        cardBaseInfo.getCeardBean().getSCODE();
        Log.e("输出网络请求结果充值tag", "longDate1:" );
        // The string concatenation in each put means a null value is sent as the text "null" and
        // not dropped.
        final Map requestDatasq = new HashMap();
        requestDatasq.put("appsid", "" + appsid);
        requestDatasq.put("orderNo", "" + orderId);
        requestDatasq.put("rcTimes", "" + cardBaseInfo.getCeardBean().getRCTIMES());

        //组织请求串JSON
        final Map requestBodysq = new HashMap();
        requestBodysq.put("params", requestDatasq);
        // Serialises to {"params":{"appsid":…,"orderNo":…,"rcTimes":…}}.
        final String requestsq1 = new Gson().toJson(requestBodysq);
        // execute() blocks, so it runs off the main thread. The response is closed unread and an
        // IOException is only printed, so the card write never waits on this call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkGo.post(Urls.NFC_URLRechargeOrderSq).upJson(requestsq1).execute().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    protected void onCardTouch() {
        // Hides any dialog left from an earlier tap before showing the write prompt, so repeated
        // taps leave one dialog on screen.
        dismissProgressDialog();
        showProgressDialog("写卡中，请稍后...");
        try {
            mNFCApduExecutor.connect(RECHARGE);
        } catch (OpenChannelException e) {
            // A channel failure hides the dialog and says why; the user can tap the card again.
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
        // Sends the request prepared in initData; the same object is read again in onCompleted.
        mNFCApduExecutor.runApdu(mRechargeApduRequest);
    }

    @Override
    public void onCompleted(ApduResponse response) {
        dismissProgressDialog();
        // The cast requires the executor to return a RechargeApduResponse for this request; any
        // other type throws ClassCastException.
        RechargeApduResponse mapduResponse = (RechargeApduResponse) response;
        // When the response is not ok, the notice says so and the screen stays open for another
        // tap.
        if (mapduResponse.isOk()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderno", orderId);
            // Uses the same APPSID that initData sent to the server as "appsid".
            bundle.putString("cardno", ContentManager.getInstance().getNFCCardBaseInfo().getCeardBean().getAPPSID());
            bundle.putString("balance", mRechargeApduRequest.getHmoney());
            L.i("testuser", mRechargeApduRequest.getMoney() + "");
            bundle.putString("orderMoney", mRechargeApduRequest.getMoney() + "");
            Intent intent = new Intent(SmxNFCWriteCardActivity.this, SmxNFCRechargeSuccActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Closes this screen so Back from the success screen does not return to the write
            // prompt.
            finish();
        } else {
            txtNotice.setText("写卡失败，请重新将卡片放置在NFC手机感应区");
        }
    }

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
        // A CardInfoException with CARD_NOT_MATCH shows its message in the notice text. Other
        // CardInfoException codes only hide the dialog and show nothing. Every other exception
        // shows its message in an alert.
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
            // A view without an id also closes the screen, the same as the back button.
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
        // Defaults to a dialog that cannot be cancelled and is not indeterminate.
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
        // indeterminate only takes effect when the dialog is first built, so later calls change
        // only the message and the cancel flag.
        if (mProgressDialog == null) {
            mProgressDialog = new WheelProgressDialog(this, message, indeterminate);
        }
        // Resets the progress left from the previous show before the dialog is reused.
        mProgressDialog.clearProgress();
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }


    /**
     * 隐藏对话框
     */
    protected void dismissProgressDialog() {
        // The null and isShowing checks let this run before the first show or after the dialog has
        // already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
