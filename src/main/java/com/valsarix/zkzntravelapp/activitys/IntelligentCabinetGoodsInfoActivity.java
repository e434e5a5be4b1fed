/*
 * Shows the goods of a scanned smart-cabinet order and pays for it through Alipay or WeChat.
 * onCreate reads login and city values from shared preferences and takes the scanned text from the
 * codedContent extra. It then requests the goods list with that text as the URL and wires the
 * payment-choice and pay views. Network callbacks store the parsed reply in fields and send a
 * message to mHandler. The handler fills the list, starts the WeChat request, or runs the Alipay
 * payment on a worker thread and reports its outcome back as another message. payType, set by the
 * two choice views, decides which signing request the pay button sends.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.MyApp;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.alipay.PayResult;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能柜下单
 */

public class IntelligentCabinetGoodsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw scanned text: getGoods uses it as the request URL, and goToAliyPaySign reads the orderID
     * query value from it.
     */
    private String qrcode;

    private RecyclerView rvGoodsList;
    private TextView goodsTotal;
    /**
     * 1 selects Alipay and 2 WeChat. It starts at 1, so the pay button goes to Alipay until the
     * WeChat view is tapped, and it is also sent as payType in both signing requests.
     */
    private int payType=1;

    /**
     * Total from the goods reply, shown with a 元 suffix when GetGoods is handled.
     */
    private String totalMoney;

    private TextView itCabAliChecked;
    private TextView itCabWechatChecked;

    private SharedPreferences mSPUserInfo;
    private TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligentcabinet_goods);
        titleName = findViewById(R.id.title_name);
        titleName.setText("确认订单");
        // loginId and ticket default to empty strings when nothing is stored, and are then sent as
        // empty headers.
        mSPUserInfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mLoginId = mSPUserInfo.getString("loginId", "");
        mTicket = mSPUserInfo.getString("ticket", "");
        cityCode=getSharedPreferences("locaiton", MODE_PRIVATE).getString("cityCode", "");

        Log.i("okgo", "onCreate: cityCode"+cityCode);
        goodsTotal = findViewById(R.id.tv_goods_total);

        qrcode = getIntent().getStringExtra("codedContent");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvGoodsList = findViewById(R.id.rv_googslist);
        // The request is asynchronous and its reply reaches the list through a queued mHandler
        // message, so the adapter created below already exists when GetGoods is handled.
        getGoods(qrcode);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGoodsList.setLayoutManager(manager);
        // The adapter keeps the AllGoods list instance itself, so later updates must change that
        // list in place rather than replace it.
        goodsDataAdapter = new GoodsDataAdapter(this, AllGoods);
        rvGoodsList.setAdapter(goodsDataAdapter);


        findViewById(R.id.ll_itcab_paytype_alipay).setOnClickListener(this);
        findViewById(R.id.ll_itcab_paytype_wechat).setOnClickListener(this);
        findViewById(R.id.tv_itcab_pay).setOnClickListener(this);

        itCabAliChecked = findViewById(R.id.tv_itcab_alichecked);
        itCabWechatChecked = findViewById(R.id.tv_itcab_wechatchecked);
    }

    /**
     * Goods rows from the last successful goods reply, copied into AllGoods on the handler's
     * thread.
     */
    private List<Map> goodsList;

    /**
     * url is the scanned content and is used as the request URL itself.
     */
    private void getGoods(String url) {
        Map params = new HashMap();
        params.put("orderId", "B11808081210110036151602");
        params.put("sign", url);
        params.put("timestamp", url);

        Map parameter = new HashMap();
        parameter.put("params", params);
        new Gson().toJson(parameter);
        // Tagged with the activity so its requests can be cancelled by that tag.
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(this);
        // The login headers are attached only when the scanned URL points at the API's scheme, host
        // and port. cityCode is sent either way.
        if (isApiUrl(url)) {
            request.headers("loginId", mLoginId)
                    .headers("ticket", mTicket);
        }
        request.headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        String body = response.body();
                        Log.i("TAG", "onSuccess: " + body);
                        // Gson parses the JSON into maps, lists, strings and Doubles, which is why
                        // code, result, totalMoney and commodityList are cast straight to those
                        // types.
                        Map map = new Gson().fromJson(body, Map.class);

                        String code = (String) map.get("code");

                        if ("000".equals(code)) {
                            Map result = (Map) map.get("result");
                            totalMoney = (String) result.get("totalMoney");
                            goodsList = (List<Map>) result.get("commodityList");
                            // The fields are set before the message is sent, so the handler finds
                            // them filled when it reads them.
                            mHandler.sendEmptyMessage(GetGoods);
                        } else {
                            final String msg = (String) map.get("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(IntelligentCabinetGoodsInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Shows a fixed network-error toast; the list keeps whatever it showed
                        // before.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IntelligentCabinetGoodsInfoActivity.this.getApplicationContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * True only when scheme and host match ignoring case and the ports are equal. Uri.getPort
     * gives -1 when the URL names no port, so a URL on the same https host without a port compares
     * -1 with 9020 and returns false. A URL with no scheme or host fails because equalsIgnoreCase
     * against null is false.
     */
    private boolean isApiUrl(String url) {
        Uri target = Uri.parse(url);
        Uri api = Uri.parse("https://travel-api.example:9020/zkcx_api/");
        return api.getScheme().equalsIgnoreCase(target.getScheme())
                && api.getHost().equalsIgnoreCase(target.getHost()) && api.getPort() == target.getPort();
    }

    @Override
    public void onClick(View v) {
        // The two choice views only update the check marks and payType; only the pay view starts a
        // request.
        switch (v.getId()) {
            case R.id.ll_itcab_paytype_alipay:
                Log.i("点击--", "支付宝: ");
                itCabAliChecked.setBackgroundResource(R.mipmap.pay_selected);
                itCabWechatChecked.setBackgroundResource(R.mipmap.pay_normal);
                payType=1;
                break;
            case R.id.ll_itcab_paytype_wechat:
                Log.i("点击--", "微信: ");
                itCabAliChecked.setBackgroundResource(R.mipmap.icon_itcab_normal);
                itCabWechatChecked.setBackgroundResource(R.mipmap.pay_selected);
                payType=2;
                break;
            case R.id.tv_itcab_pay:
                if (payType == 1) {
                    goToAliyPaySign();
                } else {
                    goToWeiXinPaySign();
                }
                break;
        }

    }

    /**
     * Posts a signing request to rechargeBalance with login and city headers. On code 000 it
     * stores the seven fields a WeChat PayReq needs and hands off to mHandler.
     */
    private void goToWeiXinPaySign() {
        Map params = new HashMap();
        params.put("money", "");
        params.put("payType", payType);

        Map parameter = new HashMap();
        parameter.put("params", params);
        String json = new Gson().toJson(parameter);
        OkGo.<String>post("https://travel-api.example:9020/zkcx_api/user/rechargeBalance")
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("微信充值", "onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        // String.valueOf turns a missing code or msg into the text null, so a
                        // reply without a code falls through to the toast branch.
                        String code = String.valueOf(map.get("code"));
                        final String message = String.valueOf(map.get("msg"));
                        if (code.equals("000")) {
                            Map result = (Map) map.get("result");
                            Package = (String) result.get("package");
                            appid = (String) result.get("appid");
                            noncestr = (String) result.get("noncestr");
                            partnerid = (String) result.get("partnerid");
                            prepayid = (String) result.get("prepayid");
                            sign = (String) result.get("sign");
                            timestamp = (String) result.get("timestamp");
                            mHandler.sendEmptyMessage(Get_WECHAT_INFO);

                        } else if (code.equals("109")) {
                            // Code 109 goes to Utils.getDeviceAuth with the server message instead
                            // of a toast.
                            Utils.getDeviceAuth(IntelligentCabinetGoodsInfoActivity.this, message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(IntelligentCabinetGoodsInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IntelligentCabinetGoodsInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }


    private String orderID;

    /**
     * Needs an orderID query value in the scanned text; without one it shows a toast and sends no
     * request.
     */
    private void goToAliyPaySign() {


        // For example, text ending in ?a=1&orderID=42 splits into a=1 and orderID=42, and the
        // first pair containing orderID yields 42. Text without ? leaves split empty, so orderID
        // keeps the value it already held.
        String[] query = qrcode.split("\\?");
        String[] split = query.length > 1 ? query[1].split("&") : new String[0];
        for (int i = 0; i < split.length; i++) {
            if (split[i].contains("orderID")) {
                orderID = split[i].split("=")[1];
                break;
            }
        }
        if (TextUtils.isEmpty(orderID)){
           Toast.makeText(this,"未获取到对应的orderId",Toast.LENGTH_SHORT).show();
            return;
        }

        Map params = new HashMap();
        params.put("orderId", orderID);
        params.put("payType", payType);

        Log.i("支付宝充值", "goToAliyPaySign: " + payType + ",money=");
        Map parameter = new HashMap();
        parameter.put("params", params);
        String json = new Gson().toJson(parameter);
        // On code 000 the reply's orderString, time, money and orderId are stored for the Alipay
        // step and the success screen.
        OkGo.<String>post("https://travel-api.example:9020/zkcx_api/yunYin/payOrder")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("充值--支付宝支付", "onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = String.valueOf(map.get("code"));
                        final String message = String.valueOf(map.get("msg"));
                        if (code.equals("000")) {
                            Map result = (Map) map.get("result");
                            orderString = (String) result.get("orderString");
                            time = (String) result.get("time");
                            money = (String) result.get("money");
                            orderId = (String) result.get("orderId");
                            mHandler.sendEmptyMessage(GET_ORDER_INFO);

                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(IntelligentCabinetGoodsInfoActivity.this, message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(IntelligentCabinetGoodsInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(IntelligentCabinetGoodsInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Kept from the payOrder reply and passed to the success screen once Alipay reports 9000.
     */
    private String time, money, orderId;
    /**
     * 微信所需字段
     */
    private String Package, appid, noncestr, partnerid, prepayid, sign, timestamp;
    /**
     * Signed order text from the payOrder reply, handed unchanged to PayTask.payV2.
     */
    private String orderString;
    /**
     * Message codes for mHandler; each one tells the handler which set of reply fields is ready.
     */
    public static final int SDK_PAY_FLAG = 10100;
    public static final int GET_ORDER_INFO = 10101;
    public static final int Get_WECHAT_INFO = 10111;
    public static final int GetGoods = 1010;

    /**
     * Built with the no-argument constructor during field initialisation, so it runs every case on
     * the looper of the thread creating the activity, where views may be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Get_WECHAT_INFO:
                    // Copies the stored reply fields into a PayReq and sends it through MyApp.api;
                    // this class handles no result for it.
                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = partnerid;
                    req.nonceStr = noncestr;
                    req.prepayId = prepayid;
                    req.timeStamp = timestamp;
                    req.packageValue = Package;
                    req.sign = sign;

                    Toast.makeText(IntelligentCabinetGoodsInfoActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                    MyApp.api.sendReq(req);
                    break;
                case GET_ORDER_INFO:
                    // An empty orderString skips the payment without any message.
                    if (!orderString.isEmpty()) {
                        final String orderInfo = orderString;   // 订单信息

                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread and sends its result map back as SDK_PAY_FLAG instead of
                                // touching views.
                                PayTask alipay = new PayTask(IntelligentCabinetGoodsInfoActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中发起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("充值--支付宝支付--（成功回调）", "handleMessage: " + payResult.getResult());
                    // 获取交易状态码
                    String resultStatus = payResult.getResultStatus();
                    String resultMemo = payResult.getMemo();
                    // Only status 9000 opens the success screen with the stored order fields and
                    // closes this one. Any other status shows the memo as a toast and leaves the
                    // screen open for another try.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(IntelligentCabinetGoodsInfoActivity.this, IntelligentCabinetBuySuccessActivity.class);
                        intent.putExtra("paytype", "支付宝");
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("time", time);
                        intent.putExtra("money", money);

                        startActivity(intent);

                        finish();
                    } else {
                        // 如果这里返回的是报错信息，则进行一次弹窗提示
                        Log.i("充值-------", "handleMessage: ++++++++++" + resultStatus);
                        Toast.makeText(getApplicationContext(), resultMemo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GetGoods:
                    goodsTotal.setText(totalMoney + "元");
                    // Clears and refills the exact list the adapter holds, then notifies it, so
                    // the adapter shows the new rows.
                    AllGoods.clear();
                    AllGoods.addAll(goodsList);
                    goodsDataAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Shows one row per goods map from the shared AllGoods list, reading commodityPicture,
     * commodityPrice, commodityName and count by key.
     */
    public class GoodsDataAdapter extends RecyclerView.Adapter<GoodsDataAdapter.GoodsDataViewHolder> {


        private List<Map> datas;


        private Activity mContext;

        public GoodsDataAdapter(Activity mContext, List<Map> datas) {
            this.datas = datas;
            this.mContext = mContext;
        }

        @Override
        public GoodsDataAdapter.GoodsDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_goodsinfo_itcab, parent, false);
            GoodsDataViewHolder vh = new GoodsDataViewHolder(v);

            return vh;
        }

        @Override
        public void onBindViewHolder(GoodsDataAdapter.GoodsDataViewHolder holder, int position) {

            holder.itemView.setTag(position);

            // String concatenation turns a missing picture key into the text null rather than a
            // null reference.
            String url = "" + datas.get(position).get("commodityPicture");

            Glide.with(mContext).load(url).into(holder.goods_img);

            // Gson delivers numbers as Doubles, so a price of 1250 arrives as 1250.0. parseDouble
            // and the int cast give 1250, whose text goes to CharUtils.fen2Yuan before 元 is
            // appended. count is converted the same way, 3.0 becoming 3.
            holder.goods_money.setText(CharUtils.fen2Yuan((int) Double.parseDouble(datas.get(position).get("commodityPrice") + "") + "") + "元");
            holder.goods_name.setText("" + datas.get(position).get("commodityName"));
            holder.goods_count.setText("" + (int) Double.parseDouble(datas.get(position).get("count") + ""));


        }

        @Override
        public void onViewRecycled(GoodsDataViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // Size of AllGoods, which stays empty until the first GetGoods message.
            return datas.size();
        }

        /**
         * Looks up the four row views once per holder, so binding only sets their content.
         */
        class GoodsDataViewHolder extends RecyclerView.ViewHolder {
            ImageView goods_img;
            TextView goods_name;
            TextView goods_money;
            TextView goods_count;


            public GoodsDataViewHolder(View v) {
                super(v);
                goods_img = v.findViewById(R.id.iv_goods_img);
                goods_money = v.findViewById(R.id.tv_goods_money);
                goods_name = v.findViewById(R.id.tv_goods_name);
                goods_count = v.findViewById(R.id.tv_goods_count);
            }


        }
    }

    private GoodsDataAdapter goodsDataAdapter;
    /**
     * The single list instance shared with goodsDataAdapter; GetGoods refills it in place.
     */
    private List<Map> AllGoods = new ArrayList<Map>();

}
