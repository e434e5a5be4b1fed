/*
 * Shows the user's bound card number and balance and opens the related card screens. onCreate
 * reads "bindMediumid" from the "userOpenAccountInfo" preferences into medium_id. Each onResume
 * posts that id to the balance query, so the amount refreshes whenever the screen comes back.
 * onViewClicked routes each bound click by view id, either toggling the balance between shown and
 * hidden or starting another activity. The static mInstance points at the live instance, and the
 * static FromRuOrChu is set to "Ru" or "Chu" before the charge screen opens.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 展示页面的信息
 */
public class SecondAccountBackCardInfoActivity extends BaseActivity {

    /**
     * Static and public, so it outlives this instance. The charge and withdraw buttons differ only
     * in the value written here before they launch SecondAccountChargeActivity.
     */
    public static String FromRuOrChu = "Ru";
    public static final String TAG = "SecondABackCard";
    ImageView back;
    RelativeLayout title;
    ImageView cardyueShowOrHide;
    TextView tvCardservice;
    TextView bankcardCardbags;//银行卡+
    TextView bankcardCharge;//充值
    TextView bankcardTixian;//提现
    TextView bankcardDealrecord;//交易记录
    TextView moneyShow;
    TextView moneyHide;
    TextView cardNo;
    TextView bankcardSaccountinfo;//账户信息
    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points at this instance.
     */
    public static SecondAccountBackCardInfoActivity mInstance;
    private SharedPreferences userOpenAccountInfo;
    private String medium_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_back_card_info);
        ButterKnife.bind(this);
        mInstance = this;
        userOpenAccountInfo = getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE);
        // medium_id is read once here, and getCardYuE reuses it on every resume.
        medium_id = userOpenAccountInfo.getString("bindMediumid", "");
        //卡号
        cardNo.setText("卡号：" + medium_id);


    }

    /**
     * True while moneyShow is visible; the show/hide button flips it after swapping the views.
     */
    boolean isShow = true;

    @Override
    protected void onResume() {
        // The balance query runs on every resume, not only on first creation.
        super.onResume();
        //获取卡余额
        getCardYuE();
    }

    /**
     * Sends {"params": {"mediumId": medium_id}} as JSON and reads the reply as a generic Map. Code
     * "000" with a result whose return_code is 0 shows the balance, and a nonzero return_code
     * toasts return_msg. Code "109" goes to Utils.getDeviceAuth, and any other code toasts msg.
     */
    private void getCardYuE() {
        // 发送请求是用
        Map<String, Object> bankMap = new HashMap<>();
        bankMap.put("mediumId", medium_id);

        Map<String, Map<String, Object>> restMap = new HashMap<>();
        restMap.put("params", bankMap);

        PostRequest<String> request = OkGo.<String>post("https://api.example:9020/zkcx_api/OpenCard/accountQuerybalance")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .upJson(new Gson().toJson(restMap));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "onSuccess: " + response.body());
                Map map = new Gson().fromJson(response.body(), Map.class);
                String code = (String) map.get("code");
                String msg = (String) map.get("msg");
                if ("000".equals(code)) {
                    Map result = (Map) map.get("result");
                    if (result != null) {
                        // Gson turns JSON numbers in an untyped Map into Double, so return_code is
                        // cast to Double and then narrowed to int.
                        Double return_code = (Double) result.get("return_code");
                        String return_msg = (String) result.get("return_msg");
                        int returnCode = return_code.intValue();
                        if (returnCode == 0) {
                            final String account_balance = (String) result.get("account_balance");
                            String hold_balance = (String) result.get("hold_balance");
                            // The text is set inside runOnUiThread so the view changes on the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // account_balance is in hundredths: "12345" divides to 123.45
                                    // and formats as "123.45", and "5" becomes "0.05".
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    moneyShow.setText(df.format(Double.parseDouble(account_balance)/100)+"");
                                }
                            });
                        } else {
                            Toast.makeText(SecondAccountBackCardInfoActivity.this, return_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (code.equals("109")) {
                    Utils.getDeviceAuth(SecondAccountBackCardInfoActivity.this, msg);
                } else {
                    Toast.makeText(SecondAccountBackCardInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(SecondAccountBackCardInfoActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every bound view calls this with itself, and the switch picks the action by id; the card
     * service case takes no action.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                SecondAccountBackCardInfoActivity.this.finish();
                break;
            case R.id.cardyue_showOrHide:
                // The first press hides the amount by swapping moneyShow for moneyHide and
                // changing the icon; the next press restores both.
                if (isShow) {
                    moneyShow.setVisibility(View.GONE);
                    moneyHide.setVisibility(View.VISIBLE);
                    cardyueShowOrHide.setBackgroundResource(R.mipmap.yinhangka_yue_yiincang);
                } else {
                    moneyShow.setVisibility(View.VISIBLE);
                    moneyHide.setVisibility(View.GONE);
                    cardyueShowOrHide.setBackgroundResource(R.mipmap.yinhangka_yue_show);
                }
                isShow = !isShow;
                break;
            case R.id.tv_cardservice:

                break;
            case R.id.bankcard_cardbags:
                startActivity(new Intent(this, SecondAccountBankCardActivity.class));
                break;
            case R.id.bankcard_charge:
                intent = new Intent(this, SecondAccountChargeActivity.class);
                // Passes the balance text as moneyShow currently shows it, which is two-decimal
                // once the query has returned.
                intent.putExtra("money", moneyShow.getText().toString());
                FromRuOrChu = "Ru";
                startActivity(intent);
                break;
            case R.id.bankcard_tixian:
                intent = new Intent(this, SecondAccountChargeActivity.class);
                intent.putExtra("money", moneyShow.getText().toString());
                FromRuOrChu = "Chu";
                startActivity(intent);
                break;
            case R.id.bankcard_dealrecord:
                intent = new Intent(this, SecondAccountDealRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.bankcard_saccountinfo:
                intent = new Intent(this, SecondAccountInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance, created before this one is destroyed, from being
        // cleared.
        if (mInstance == this) mInstance = null;
    }
}
