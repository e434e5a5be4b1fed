package com.valsarix.zkzntravelapp.nfc.yw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.nfc.alipay.PayResult;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.utils.Commons;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 贴卡充值下单并用支付宝支付：为当前卡片下单（金额单位分），支付成功后打开写卡页面
 * （order_id、txn_time、cardFee），并关闭当前页面
 */
public class NFCRechargePay {

    private static final String PAY_TYPE = "04";

    public static void pay(final Activity activity, final String cardFee, final Class<?> writeActivity) {
        CardBaseInfoResponse cardInfo = ContentManager.getInstance().getNFCCardBaseInfo();
        Map<String, String> params = new HashMap<>();
        params.put("appsid", cardInfo.getCeardBean().getAPPSID());
        params.put("rcTimes", cardInfo.getCeardBean().getRCTIMES());
        params.put("money", cardFee);
        params.put("payType", PAY_TYPE);
        params.put("mobile", activity.getSharedPreferences("logininfo", Activity.MODE_PRIVATE).getString("phone", ""));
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
                        toast(activity, "" + map.get("message"));
                        return;
                    }
                    Map order = (Map) map.get("result");
                    //拿到订单签名后调起支付宝
                    Map<String, String> payResult = new PayTask(activity).payV2((String) order.get("orderInfo"), true);
                    L.i("msp", payResult.toString());
                    PayResult pay = new PayResult(payResult);
                    if (!TextUtils.equals(pay.getResultStatus(), "9000")) {
                        toast(activity, pay.getMemo());
                        return;
                    }
                    final Intent intent = new Intent(activity, writeActivity);
                    intent.putExtra("order_id", (String) order.get("orderId"));
                    intent.putExtra("txn_time", (String) order.get("createDate"));
                    intent.putExtra("cardFee", cardFee);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                            ContentManager.getInstance().setPayType(PAY_TYPE);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                } catch (IOException e) {
                    toast(activity, Commons.NetError);
                }
            }
        }).start();
    }

    private static void toast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
