/*
 * Drives an NFC transit-card top-up screen: the user picks an amount and a payment option, a
 * top-up request is sent, and on success control passes to SmxNFCWriteCardActivity. Card number,
 * balance and card fields come from the shared ContentManager singleton, which must already hold
 * the card info when the screen opens. Clicks go to onClick, which updates the amount selection
 * and starts getOrderSign. getOrderSign posts a JSON request on a worker thread, and failures come
 * back to the UI through mHandler as ERROR messages. Handler branches also run an Alipay payV2
 * call and forward to the write-card screen when the result status is "9000".
 */
package com.valsarix.zkzntravelapp.nfc.yw.smx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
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

import okhttp3.Response;

/**
 * 说明: 读卡-充值
 */

public class SmxNFCChongZhiActivityTest extends Activity implements View.OnClickListener {

    //充值成功交易时间
    private String txnTime;
    //充值成功订单号
    private String orderId;
    //标记卡片触摸状态
    private boolean cardTouch = true;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //返回
    @BindView(R.id.back)
    LinearLayout ivBack;

    // 卡号
    @BindView(R.id.card_num)
    TextView cardNo;

    // 卡余额
    @BindView(R.id.card_balance)
    TextView cardBalance;

    //+++++++++++++充值各个金额 10.,20.... 200.
    @BindView(R.id.recharge_money_10)
    TextView rechargeMoney10;
    @BindView(R.id.recharge_money_20)
    TextView rechargeMoney20;
    @BindView(R.id.recharge_money_30)
    TextView rechargeMoney30;
    @BindView(R.id.recharge_money_50)
    TextView rechargeMoney50;
    @BindView(R.id.recharge_money_100)
    TextView rechargeMoney100;
    @BindView(R.id.recharge_money_200)
    TextView rechargeMoney200;
    //自定义充值三组布局,输入,支付方式,按钮
    @BindView(R.id.ll_chongzhi_input)
    LinearLayout llChongzhiInput;
    @BindView(R.id.ll_chongzhi_paytype)
    LinearLayout llChongzhiPaytype;
    @BindView(R.id.btn_recharge)
    Button btRecharge;
    //支付方式选中状态
    private boolean payTypeState = true;
    //支付方式
    private String payType = "04";
    //充值金额，单位分
    String cardFee;
    private String cityCode = "5070";

    //记录输入框输入的金额或选择的金额
    TextView tvChooseMoney;
    //手动输入的金额框
    EditText etInputMoney;
    /**
     * Phone number read in onCreate from the "logininfo" preferences, or "" if absent; initData
     * hands it to ContentManager.
     */
    String user_phone;
    SharedPreferences preferences;
    private ContentManager mManager;
    /**
     * Card snapshot taken once in initData; getOrderSign fetches the card info again from
     * ContentManager instead of reading these fields.
     */
    private CardBaseInfoResponse mCardInfo;
    private String mCardAsn;
    private String mBalance;
    private String mTradeNo;
    LinearLayout activityRecharge;

    /**
     * 自定义支付选择框,描述及支付选择按钮
     */
    @BindView(R.id.iv_paytypechoose)
    ImageView ivPaytypechoose;

    /**
     * 获取支付宝回调状态值
     */
    private final static int SDK_PAY_FLAG = 101;
    /**
     * Message codes for mHandler; READ_CARD and GETBALANCE have no case in handleMessage, so such
     * messages fall to default and are ignored.
     */
    private final static int READ_CARD = 1;
    private final static int ERROR = 120;
    private final static int GETBALANCE = 1330;

    private final static int GET_ORDER_INFO = 110;
    private String mInfoSign;

    /**
     * Built as a field while the activity is constructed on the main thread, so it binds to the
     * main looper; worker threads post here to touch views or show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {//支付宝支付结果
                    // msg.obj is the Map returned by PayTask.payV2, wrapped by PayResult to read
                    // status, result and memo.
                    PayResult payResult = new PayResult((Map) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    // Only status "9000" counts as success; any other status shows the SDK memo
                    // text and keeps the user on this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.i("充值-------", "handleMessage: ++++++++++" + resultInfo);
                        Toast.makeText(SmxNFCChongZhiActivityTest.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // orderId, txnTime and cardFee are the activity's fields, so they must be
                        // set before the payment result arrives; finish() removes this screen so
                        // Back does not return to it.
                        Intent intent = new Intent(SmxNFCChongZhiActivityTest.this, SmxNFCWriteCardActivity.class);
                        intent.putExtra("order_id", orderId);
                        intent.putExtra("txn_time", txnTime);
                        intent.putExtra("cardFee", cardFee);
                        startActivity(intent);
                        finish();
                    } else {
                        Log.i("充值-------", "handleMessage: ++++++++++" + resultStatus);
                        Toast.makeText(SmxNFCChongZhiActivityTest.this, memo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Payment must run off the UI thread because payV2 blocks until the payment ends;
                // its result is posted back as SDK_PAY_FLAG.
                case GET_ORDER_INFO://拿到订单签名后调起支付宝
                    if (!mInfoSign.isEmpty()) {
                        final String orderInfo = mInfoSign;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SmxNFCChongZhiActivityTest.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());
                                Message message = new Message();
                                message.what = SDK_PAY_FLAG;
                                message.obj = result;
                                // Sending through mHandler moves the result from the payment
                                // thread to the main thread, where the SDK_PAY_FLAG case above
                                // handles it.
                                mHandler.sendMessage(message);
                            }
                        };
                        new Thread(payRunnable).start();
                    }
                    break;
                // Sent by getOrderSign's worker thread on a failed request or a response whose
                // code is not "000".
                case ERROR:
                    Toast.makeText(SmxNFCChongZhiActivityTest.this, Commons.NetError, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which writes to bound views; user_phone must
        // be read before initData passes it on.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_recharge);
        ButterKnife.bind(this);
        preferences = getSharedPreferences("logininfo", MODE_PRIVATE);
        user_phone = preferences.getString("phone", "");
        initData();
        initView();
        initListener();
    }

    /**
     * Expects ContentManager.getNFCCardBaseInfo to return a card already read; mBalance is shown
     * after conversion by MoneyUtils.getfen2Yuan.
     */
    private void initData() {
        mManager = ContentManager.getInstance();
        mManager.setMobileNum(user_phone);
        mCardInfo = mManager.getNFCCardBaseInfo();
        mCardAsn = mCardInfo.getCardAsn();
        mBalance = mCardInfo.getBalance();
    }

    protected void initView() {
        tvTitle.setText("NFC贴卡充值");
        cardNo.setText(mCardAsn);
        cardBalance.setText(MoneyUtils.getfen2Yuan(mBalance));
    }

    /**
     * 事件点击监听
     */
    private void initListener() {
        ivBack.setOnClickListener(this);
        rechargeMoney10.setOnClickListener(this);
        rechargeMoney20.setOnClickListener(this);
        rechargeMoney30.setOnClickListener(this);
        rechargeMoney50.setOnClickListener(this);
        rechargeMoney100.setOnClickListener(this);
        rechargeMoney200.setOnClickListener(this);
        llChongzhiInput.setOnClickListener(this);
        llChongzhiPaytype.setOnClickListener(this);
        btRecharge.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://点击返回
                finish();
                break;
            // Each preset case follows the same pattern: the tapped box gets the selected
            // background and white text, the other five get the normal background and blue text,
            // and the amount in yuan goes into tvChooseMoney. Hiding etInputMoney is what makes
            // getOrderSign read the preset.
            case R.id.recharge_money_10:
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_selected));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.white));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                // This text is later suffixed with "00" in getOrderSign, so "10" becomes "1000".
                tvChooseMoney.setText("10");
                tvChooseMoney.setVisibility(View.VISIBLE);
                etInputMoney.setVisibility(View.GONE);
                break;
            case R.id.recharge_money_20:
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_selected));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.white));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                tvChooseMoney.setText("20");
                tvChooseMoney.setVisibility(View.VISIBLE);
                etInputMoney.setVisibility(View.GONE);
                break;
            case R.id.recharge_money_30:
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_selected));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.white));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                tvChooseMoney.setText("30");
                tvChooseMoney.setVisibility(View.VISIBLE);
                etInputMoney.setVisibility(View.GONE);
                break;
            case R.id.recharge_money_50:
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_selected));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.white));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                tvChooseMoney.setText("50");
                tvChooseMoney.setVisibility(View.VISIBLE);
                etInputMoney.setVisibility(View.GONE);
                break;
            case R.id.recharge_money_100:
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_selected));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.white));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                tvChooseMoney.setText("100");
                tvChooseMoney.setVisibility(View.VISIBLE);
                etInputMoney.setVisibility(View.GONE);
                break;
            case R.id.recharge_money_200:
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_selected));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.white));
                tvChooseMoney.setText("200");
                tvChooseMoney.setVisibility(View.VISIBLE);
                etInputMoney.setVisibility(View.GONE);
                break;
            // Clearing tvChooseMoney and showing etInputMoney switches getOrderSign to read the
            // typed amount instead of a preset.
            case R.id.ll_chongzhi_input://选择输入金额
                rechargeMoney10.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney20.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney30.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney50.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney100.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney200.setBackground(getResources().getDrawable(R.mipmap.recharge_kuang_normal));
                rechargeMoney10.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney20.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney30.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney50.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney100.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                rechargeMoney200.setTextColor(getResources().getColor(R.color.nfc_color_blue));
                tvChooseMoney.setText("");
                tvChooseMoney.setVisibility(View.GONE);
                etInputMoney.setVisibility(View.VISIBLE);
                break;
            // Flips payTypeState and swaps the icon on each tap; payType keeps "04" either way.
            case R.id.ll_chongzhi_paytype://切换支付方式
                if (!payTypeState) {
                    ivPaytypechoose.setBackground(getResources().getDrawable(R.mipmap.pay_selected));
                    payTypeState = true;
                } else {
                    ivPaytypechoose.setBackground(getResources().getDrawable(R.mipmap.pay_normal));
                    payTypeState = false;
                }
                break;
            // The declared IOException comes from getOrderSign's signature; its network call runs
            // on a worker thread and reports failures through mHandler instead.
            case R.id.btn_recharge://充值
                L.i("UI", "点击了充值");
                try {
                    getOrderSign();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Works out cardFee in fen from the chosen or typed yuan amount, builds a nested JSON request
     * from the card fields, and posts it on a worker thread. A response with code "000" opens the
     * write-card screen.
     */
    private void getOrderSign() throws IOException {
        //判断输入框是否可见
        if (etInputMoney.getVisibility() == View.VISIBLE) {//输入框是否可见
            String cardMoney = etInputMoney.getText().toString().trim();
            Log.e("输出网络请求结果充值", "cardMoney：" + cardMoney);
            if ("".equals(cardMoney)) {
                Toast.makeText(SmxNFCChongZhiActivityTest.this, "请选择支付金额！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Typed yuan becomes fen, e.g. "25" gives 25 * 100 = 2500, stored as "2500". Input
            // must be a whole number, since parseInt throws NumberFormatException on "12.5".
            // Amounts above 21474836 overflow the int product.
            cardFee = "" + Integer.parseInt(cardMoney) * 100;   //以分为单位
        } else {
            // A preset "50" gives "5000"; with no preset chosen the text is "" and cardFee becomes
            // "00", caught just below.
            cardFee = tvChooseMoney.getText().toString().trim() + "00";
        }
        //判断金额是否为空
        if ("00".equals(cardFee)) {
            Toast.makeText(SmxNFCChongZhiActivityTest.this, "请选择支付金额！", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentManager instance = ContentManager.getInstance();
        CardBaseInfoResponse nfcCardBaseInfo = instance.getNFCCardBaseInfo();
        Log.i("输出网络请求结果充值", "balance:" + MoneyUtils.getfen2Yuan(nfcCardBaseInfo.getBalance()));
        // APPSID, RCTIMES and SCODE come from the card's getCeardBean() record and go straight
        // into the request.
        final String APPSID = nfcCardBaseInfo.getCeardBean().getAPPSID();
        final String RCTIMES = nfcCardBaseInfo.getCeardBean().getRCTIMES();
        final String SCODE = nfcCardBaseInfo.getCeardBean().getSCODE();
        String longDate = String.valueOf(System.currentTimeMillis());//13位毫秒时间戳，只取后面十位
        // A 13-digit millisecond value is cut with substring(3, 13), keeping its last ten digits.
        // The same string is sent as TRADENO and passed on as txn_time.
        final String longDate1 = longDate.substring(longDate.length() - 10, longDate.length());
        Log.e("输出网络请求结果充值tag", "longDate1:" + longDate1);


        // Top level of the request: fixed BTYPE, OPNO and TERNO values, the trade number and
        // SCODE, with the card map nested under "INPUT".
        Map<String, Object> urlMap1 = new HashMap<>();//这里是1级的map，里面放了个input的map
        urlMap1.put("BTYPE", "5008");
        urlMap1.put("OPNO", "472030000001");
        urlMap1.put("TERNO", "472030000001");
        urlMap1.put("TRADENO", longDate1);
        urlMap1.put("SCODE", SCODE);

        // ORDERNO is sent as "11111" and MONEY as "10" whatever cardFee holds; the same two values
        // are passed to the write-card screen on success.
        Map<String, String> ceardMap = new HashMap<>();
        ceardMap.put("APPSID", APPSID + "");
        ceardMap.put("ORDERNO", "11111");
        ceardMap.put("RCTIMES", RCTIMES);
        ceardMap.put("MONEY", "10");
        urlMap1.put("INPUT", ceardMap);

        final String request1 = new com.google.gson.Gson().toJson(urlMap1);
        // The request runs on a new thread because OkGo's execute() is synchronous and would block
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response execute1 = null;

                try {
                    // Synchronous post with the Gson string as JSON body, returning an okhttp3
                    // Response.
                    execute1 = OkGo.<String>post(Urls.NFC_URLTest).upJson(request1).execute();
                    // body().string() reads the whole body, and can only be read once per
                    // response.
                    String responseBody = execute1.body().string();
                    Log.i("输出网络请求结果充值申请", "" + responseBody);
                    Gson gson = new Gson();
                    // Gson parses the JSON into a raw Map. The code check passes only when "code"
                    // is the JSON string "000"; a numeric code would be parsed as a Double and
                    // fail equals.
                    Map map = gson.fromJson(responseBody, Map.class);
                    if (map == null || !"000".equals(map.get("code"))) {
                        mHandler.sendEmptyMessage(ERROR);
                        return;
                    }
                    // Reached only on code "000"; the extras repeat the fixed order number and
                    // amount sent in the request, plus the trade number used as transaction time.
                    Intent intent = new Intent(SmxNFCChongZhiActivityTest.this, SmxNFCWriteCardActivity.class);
                    intent.putExtra("order_id", "11111");
                    intent.putExtra("txn_time",longDate1);//交易时间
                    intent.putExtra("cardFee", "10");
                    startActivity(intent);
                    finish();

                } catch (IOException e1) {
                    e1.printStackTrace();
                    // An I/O failure shows the network-error toast through mHandler, since this
                    // worker thread cannot show it directly.
                    mHandler.sendEmptyMessage(ERROR);
                }
            }
        }).start();
    }

    /**
     * 保存支付方式后跳转到写卡界面
     */
    private void startWriteActivity() {
        // Stores payType on the shared ContentManager before opening the write-card screen. Unlike
        // the payment-success path, no cardFee extra is passed.
        ContentManager.getInstance().setPayType(payType);
        Intent intent = new Intent(SmxNFCChongZhiActivityTest.this, SmxNFCWriteCardActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("txn_time", txnTime);//交易时间
        startActivity(intent);
        finish();
    }
}
