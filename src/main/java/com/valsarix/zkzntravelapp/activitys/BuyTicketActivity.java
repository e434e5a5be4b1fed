/*
 * Pays for a wedding car order with Alipay. The order data arrives as a serializable map under
 * "map". Paying, either directly or after returning from the order detail screen with RESULT_OK,
 * asks the server for a signed order string and hands it to the handler. The handler runs the
 * blocking Alipay call on a worker thread, which posts the result back to it; the screen closes on
 * success and shows a notice otherwise. Requests tagged with the activity are cancelled on
 * destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

/*
婚车订单支付(交易消息--前往支付)
 */
public class BuyTicketActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "BuyTicketActivity";
    /**
     * Request code for the order detail screen; GET_ORDER_INFO and SDK_PAY_FLAG are handler
     * message codes for the two steps of payment.
     */
    public static final int REQUEST_ORDER_INFO = 100;
    public static final int GET_ORDER_INFO = 10101;
    public static final int SDK_PAY_FLAG = 10100;

    private Map weddingData;
    private String orderString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket);
        // The intent must carry extras with a "map" entry, or this line fails before the screen is
        // set up.
        SerializableMap myMap = (SerializableMap) getIntent().getExtras().getSerializable("map");
        weddingData = myMap.getMap();
        Log.i(TAG, "onCreate: " + weddingData + ",id=" + getIntent().getStringExtra("id"));

        ((TextView) findViewById(R.id.title_name)).setText("订单支付");
        ((TextView) findViewById(R.id.tvStartPoint)).setText(weddingData.get("startPoint") + "");
        ((TextView) findViewById(R.id.tvEndPoint)).setText(weddingData.get("endPoint") + "");
        ((TextView) findViewById(R.id.tvMoney)).setText("¥" + weddingData.get("money"));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvOrderInfo).setOnClickListener(this);
        findViewById(R.id.btnPay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvOrderInfo:
                //订单详情页，去支付后回到本页支付
                startActivityForResult(new Intent(this, WeddingCeleOrderInfoActivity.class).putExtras(getIntent()), REQUEST_ORDER_INFO);
                break;
            case R.id.btnPay:
                goToAliyPaySign();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return starts payment; backing out of the detail screen does nothing.
        if (requestCode == REQUEST_ORDER_INFO && resultCode == RESULT_OK) {
            goToAliyPaySign();
        }
    }

    /*
接口:/wedding/payOrder 获取支付宝订单信息
 */
    private void goToAliyPaySign() {
        Map params = new HashMap();
        // The order is identified only by the orderId in the passed map.
        params.put("orderId", weddingData.get("orderId"));
        params.put("payType", 1);
        RequestUtils.post(this, "https://api.example:9020/zkcx_api/wedding/payOrder", params, null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // The signed string is kept in a field and the handler is signalled, rather than
                // paying here.
                orderString = (String) ((Map) map.get("result")).get("orderString");
                mHandler.sendEmptyMessage(GET_ORDER_INFO);
            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDER_INFO:
                    // Copied to a final local so the worker thread reads this value even if a
                    // later response replaces the field.
                    final String orderInfo = orderString;
                    // payV2 会阻塞，需放到子线程中
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(BuyTicketActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message message = new Message();
                            message.what = SDK_PAY_FLAG;
                            message.obj = result;
                            // The result goes back through the handler because the toast and
                            // finish must happen on the main thread.
                            mHandler.sendMessage(message);
                        }
                    }).start();
                    break;
                case SDK_PAY_FLAG:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        Toast.makeText(BuyTicketActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // On failure the screen stays open, so the user can press pay again and
                        // fetch a fresh order string.
                        Toast.makeText(BuyTicketActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
