package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.alipay.PayResult;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明: 读卡-充值。选择或输入金额，下单后用支付宝支付，支付成功去写卡
 */
public class SmxNFCChongZhiActivity extends BaseActivity implements View.OnClickListener {

    private final static int SDK_PAY_FLAG = 101;
    private final static int GET_ORDER_INFO = 110;
    private final static int ERROR = 120;
    private static final int[] MONEY_IDS = {R.id.recharge_money_10, R.id.recharge_money_20, R.id.recharge_money_30,
            R.id.recharge_money_50, R.id.recharge_money_100, R.id.recharge_money_200};

    TextView tvChooseMoney;
    EditText etInputMoney;
    ImageView ivPaytypechoose;
    //支付方式选中状态
    private boolean payTypeState = true;
    //支付方式
    private String payType = "04";
    //充值金额，单位分
    private String cardFee;
    private String orderId;
    private String txnTime;
    private String mInfoSign;
    private CardBaseInfoResponse mCardInfo;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {//支付宝支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(SmxNFCChongZhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        ContentManager.getInstance().setPayType(payType);
                        Intent intent = new Intent(SmxNFCChongZhiActivity.this, SmxNFCWriteCardActivity.class);
                        intent.putExtra("order_id", orderId);
                        intent.putExtra("txn_time", txnTime);
                        intent.putExtra("cardFee", cardFee);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(SmxNFCChongZhiActivity.this, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case GET_ORDER_INFO://拿到订单签名后调起支付宝
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, String> result = new PayTask(SmxNFCChongZhiActivity.this).payV2(mInfoSign, true);
                            L.i("msp", result.toString());
                            mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
                        }
                    }).start();
                    break;
                case ERROR:
                    Toast.makeText(SmxNFCChongZhiActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge);
        ContentManager.getInstance().setMobileNum(getSharedPreferences("logininfo", MODE_PRIVATE).getString("phone", ""));
        mCardInfo = ContentManager.getInstance().getNFCCardBaseInfo();
        tvChooseMoney = (TextView) findViewById(R.id.tv_choose_money);
        etInputMoney = (EditText) findViewById(R.id.et_input_money);
        ivPaytypechoose = (ImageView) findViewById(R.id.iv_paytypechoose);
        ((TextView) findViewById(R.id.title_name)).setText("NFC贴卡充值");
        ((TextView) findViewById(R.id.card_no)).setText(mCardInfo.getCardAsn());
        ((TextView) findViewById(R.id.card_balance)).setText(MoneyUtils.getfen2Yuan(mCardInfo.getBalance()));
        for (int id : MONEY_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_chongzhi_input).setOnClickListener(this);
        findViewById(R.id.ll_chongzhi_paytype).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_chongzhi_input://选择输入金额
                chooseMoney(null);
                break;
            case R.id.ll_chongzhi_paytype://切换支付方式
                payTypeState = !payTypeState;
                ivPaytypechoose.setBackground(getResources().getDrawable(payTypeState ? R.mipmap.pay_selected : R.mipmap.pay_normal));
                break;
            case R.id.btn_recharge://充值
                getOrderSign();
                break;
            default://金额
                chooseMoney((TextView) v);
                break;
        }
    }

    /**
     * 选中一个金额；chip 为 null 时改为手动输入
     */
    private void chooseMoney(TextView chip) {
        for (int id : MONEY_IDS) {
            TextView money = (TextView) findViewById(id);
            money.setBackground(getResources().getDrawable(money == chip ? R.mipmap.recharge_kuang_selected : R.mipmap.recharge_kuang_normal));
            money.setTextColor(getResources().getColor(money == chip ? R.color.white : R.color.nfc_color_blue));
        }
        tvChooseMoney.setText(chip == null ? "" : chip.getText().toString().replace("元", ""));
        tvChooseMoney.setVisibility(chip == null ? View.GONE : View.VISIBLE);
        etInputMoney.setVisibility(chip == null ? View.VISIBLE : View.GONE);
    }

    private void getOrderSign() {
        if (etInputMoney.getVisibility() == View.VISIBLE) {//输入框是否可见
            String cardMoney = etInputMoney.getText().toString().trim();
            if ("".equals(cardMoney)) {
                Toast.makeText(this, "请选择支付金额！", Toast.LENGTH_SHORT).show();
                return;
            }
            cardFee = "" + Integer.parseInt(cardMoney) * 100;   //以分为单位
        } else {
            cardFee = tvChooseMoney.getText().toString().trim() + "00";
        }
        if ("00".equals(cardFee) || "0".equals(cardFee)) {
            Toast.makeText(this, "请选择支付金额！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!payTypeState) {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appsid", mCardInfo.getCeardBean().getAPPSID());
        params.put("rcTimes", mCardInfo.getCeardBean().getRCTIMES());
        params.put("money", cardFee);
        params.put("payType", payType);
        params.put("mobile", ContentManager.getInstance().getMobileNum());
        Map<String, Object> body = new HashMap<>();
        body.put("params", params);
        final String json = new Gson().toJson(body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = OkGo.<String>post(Urls.NFC_URLRecharge).upJson(json).execute().body().string();
                    L.i("输出网络请求结果充值申请", result);
                    Map map = new Gson().fromJson(result, Map.class);
                    if (!"200".equals(map.get("code"))) {
                        mHandler.sendMessage(mHandler.obtainMessage(ERROR, "" + map.get("message")));
                        return;
                    }
                    Map resultMap = (Map) map.get("result");
                    orderId = (String) resultMap.get("orderId");
                    txnTime = (String) resultMap.get("createDate");
                    mInfoSign = (String) resultMap.get("orderInfo");
                    mHandler.sendEmptyMessage(GET_ORDER_INFO);
                } catch (IOException e) {
                    mHandler.sendMessage(mHandler.obtainMessage(ERROR, Commons.NetError));
                }
            }
        }).start();
    }
}
