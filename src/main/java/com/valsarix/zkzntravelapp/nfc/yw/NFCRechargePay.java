/*
 * Creates a recharge order and pays it through Alipay. pay serialises the order parameters as
 * {"params": {...}} and posts them on a new thread. A "200" code passes the "result" map to
 * alipay, which runs PayTask on that same thread; on status "9000" it switches to the UI thread to
 * record the pay type and call OnPaid. Each failure ends in a toast on the UI thread, and OnPaid
 * is then not called. The overload that takes a Class uses an OnPaid that opens the write page
 * with the order and closes the caller.
 */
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

import java.util.HashMap;
import java.util.Map;

/**
 * 贴卡充值下单并用支付宝支付：为当前卡片下单（金额单位分），支付成功后打开写卡页面
 * （order_id、txn_time、cardFee），并关闭当前页面；或把支付成功的订单交给 OnPaid
 */
public class NFCRechargePay {

    /**
     * Sent as payType in the order and stored in ContentManager after a successful payment.
     */
    private static final String PAY_TYPE = "04";

    /**
     * 支付成功，在主线程回调
     */
    public interface OnPaid {
        void onPaid(String orderId, String createDate);
    }

    /**
     * cardFee is a fen string such as "5000"; it goes into the order and, unchanged, into the
     * "cardFee" extra.
     */
    public static void pay(final Activity activity, final String cardFee, final Class<?> writeActivity) {
        pay(activity, cardFee, new OnPaid() {
            @Override
            public void onPaid(String orderId, String createDate) {
                Intent intent = new Intent(activity, writeActivity);
                intent.putExtra("order_id", orderId);
                intent.putExtra("txn_time", createDate);
                intent.putExtra("cardFee", cardFee);
                activity.startActivity(intent);
                // The caller is closed, so back from the write page does not return to the amount
                // list.
                activity.finish();
            }
        });
    }

    /**
     * 下单参数：当前卡片、金额（分）、手机号
     */
    public static Map<String, String> params(Activity activity, String cardFee) {
        // Needs a card already cached in ContentManager with a non-null getCeardBean; otherwise
        // this throws on the caller's thread before any request is sent.
        CardBaseInfoResponse cardInfo = ContentManager.getInstance().getNFCCardBaseInfo();
        Map<String, String> params = new HashMap<>();
        params.put("appsid", cardInfo.getCeardBean().getAPPSID());
        params.put("rcTimes", cardInfo.getCeardBean().getRCTIMES());
        params.put("money", cardFee);
        params.put("payType", PAY_TYPE);
        // An empty string when no phone is stored.
        params.put("mobile", activity.getSharedPreferences("logininfo", Activity.MODE_PRIVATE).getString("phone", ""));
        return params;
    }

    public static void pay(final Activity activity, final String cardFee, final OnPaid onPaid) {
        Map<String, Object> body = new HashMap<>();
        body.put("params", params(activity, cardFee));
        // Built on the caller's thread, so the cached card is read at the moment of the tap.
        final String json = new Gson().toJson(body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks until the reply arrives, which is why this runs off the
                    // main thread; any exception here, including a null body, shows
                    // Commons.NetError.
                    String result = OkGo.<String>post(Urls.NFC_URLRecharge).upJson(json).execute().body().string();
                    L.i("输出网络请求结果充值申请", result);
                    Map map = new Gson().fromJson(result, Map.class);
                    // The code must arrive as the JSON string "200"; Gson reads a bare number into
                    // this raw Map as a Double, which would not be equal to it.
                    if (!"200".equals(map.get("code"))) {
                        toast(activity, "" + map.get("message"));
                        return;
                    }
                    alipay(activity, (Map) map.get("result"), onPaid);
                } catch (Exception e) {
                    toast(activity, Commons.NetError);
                }
            }
        }).start();
    }

    /**
     * 拿到订单（orderId、createDate、orderInfo签名）后调起支付宝，在子线程调用
     */
    public static void alipay(final Activity activity, final Map order, final OnPaid onPaid) {
        // payV2 returns only after the payment screen finishes, so it is called from the worker
        // thread.
        Map<String, String> payResult = new PayTask(activity).payV2((String) order.get("orderInfo"), true);
        L.i("msp", payResult.toString());
        PayResult pay = new PayResult(payResult);
        // Any status other than "9000" shows the memo and stops.
        if (!TextUtils.equals(pay.getResultStatus(), "9000")) {
            toast(activity, pay.getMemo());
            return;
        }
        // The toast and OnPaid touch the UI and start activities, so they run on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                // Recorded before onPaid, so it is already set when the write page starts.
                ContentManager.getInstance().setPayType(PAY_TYPE);
                onPaid.onPaid((String) order.get("orderId"), (String) order.get("createDate"));
            }
        });
    }

    private static void toast(final Activity activity, final String msg) {
        // Callers run on the worker thread, and a Toast must be shown from the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
