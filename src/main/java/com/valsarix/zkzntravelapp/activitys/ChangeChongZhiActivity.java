/*
 * Lets the user top up their balance: they type or pick an amount, choose Alipay or WeChat, then
 * press recharge. The click handler fills payType and money, and rechargeBalance reads them to
 * send the amount in hundredths and the pay type to the server. The reply goes either to the
 * Alipay SDK on a background thread or to the WeChat API. The Alipay outcome returns through
 * mHandler, which closes the screen on success.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.MyApp;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.alipay.PayResult;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 零钱充值
 */
public class ChangeChongZhiActivity extends BaseActivity {

    public static final String TAG = "ChangeChongZhiActivity";
    /**
     * The msg.what value that marks a message carrying an Alipay result; mHandler ignores any
     * other value.
     */
    public static final int SDK_PAY_FLAG = 10;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.editChange)
    EditText editChange;
    @BindView(R.id.llAliy)
    LinearLayout llAliy;
    @BindView(R.id.ll_ali_clicked)
    LinearLayout llAliClicked;
    @BindView(R.id.AliPay)
    RelativeLayout AliPay;
    @BindView(R.id.llWeiXin)
    LinearLayout llWeiXin;
    @BindView(R.id.ll_weixin_clicked)
    LinearLayout llWeixinClicked;
    @BindView(R.id.weixinPay)
    RelativeLayout weixinPay;
    @BindView(R.id.btnReCharge)
    Button btnReCharge;
    @BindView(R.id.tvOnePrice)
    TextView tvOnePrice;
    @BindView(R.id.tvTwoPrice)
    TextView tvTwoPrice;
    @BindView(R.id.tvThreePrice)
    TextView tvThreePrice;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.tvFourPrice)
    TextView tvFourPrice;
    @BindView(R.id.tvFivePrice)
    TextView tvFivePrice;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.llChongZhi)
    LinearLayout llChongZhi;
    @BindView(R.id.iv_clicked_ali)
    ImageView ivClickedAli;
    @BindView(R.id.iv_clicked_weixin)
    ImageView ivClickedWeixin;

    int payType = 0;//支付方式,0未选择 1支付宝 2微信
    /**
     * Amount text in yuan, either typed or taken from a preset; rechargeBalance converts it to
     * hundredths.
     */
    String money;

    /**
     * Receives the Alipay result map posted from the worker thread in goToAliyPay, so the toast
     * and finish run on the thread where the handler was created.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(ChangeChongZhiActivity.this, "支付宝充值成功", Toast.LENGTH_SHORT).show();
                    // Only status "9000" closes the screen; any other status leaves it open and
                    // shows the memo from PayResult.
                    finish();
                } else {
                    Toast.makeText(ChangeChongZhiActivity.this, payResult.getMemo(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_chongzhi);
        ButterKnife.bind(this);
        titleName.setText("零钱充值");
    }

    @OnClick({R.id.back, R.id.AliPay, R.id.weixinPay, R.id.btnReCharge, R.id.tvOnePrice, R.id.tvTwoPrice, R.id.tvThreePrice, R.id.tvFourPrice, R.id.tvFivePrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.AliPay:
                // Choosing a method swaps the two check icons so exactly one shows as selected,
                // and records the choice in payType.
                ivClickedAli.setBackgroundResource(R.mipmap.pay_selected);
                ivClickedWeixin.setBackgroundResource(R.mipmap.pay_normal);
                payType = 1;
                break;
            case R.id.weixinPay:
                ivClickedAli.setBackgroundResource(R.mipmap.pay_normal);
                ivClickedWeixin.setBackgroundResource(R.mipmap.pay_selected);
                payType = 2;
                break;
            case R.id.btnReCharge:
                money = editChange.getText().toString();
                // Both checks return early, so a request starts only once an amount is entered and
                // a pay method is chosen.
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(this, "还未输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (payType == 0) {
                    Toast.makeText(this, "还未选择付款方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                //防止重复点击
                if (!Utils.isFastClick()) {
                    // When Utils.isFastClick returns true the click is dropped and no request is
                    // sent.
                    rechargeBalance();
                }
                break;
            case R.id.tvOnePrice:
            case R.id.tvTwoPrice:
            case R.id.tvThreePrice:
            case R.id.tvFourPrice:
            case R.id.tvFivePrice:
                // The five preset amounts share one handler; the tapped view tells chooseMoney
                // which preset was picked.
                chooseMoney((TextView) view);
                break;
        }
    }

    /**
     * 选中固定金额,取出“元”之前的金额填入输入框
     */
    private void chooseMoney(TextView chosen) {
        // Restyles all five presets on every pick, so only the chosen one carries the highlight
        // background and white text.
        for (TextView price : new TextView[]{tvOnePrice, tvTwoPrice, tvThreePrice, tvFourPrice, tvFivePrice}) {
            price.setBackground(getResources().getDrawable(price == chosen ? R.drawable.app_theme_bg : R.drawable.radiobutton_background_checked));
            price.setTextColor(getResources().getColor(price == chosen ? R.color.white : R.color.app_theme_color));
        }
        String text = chosen.getText().toString();
        // The preset text must contain "元"; for example, "50元" yields "50", which also becomes the
        // money field and the input text.
        money = text.substring(0, text.indexOf("元"));
        editChange.setText(money);
        editChange.setSelection(money.length());//光标移动到末尾
    }

    private void rechargeBalance() {
        Map<String, Object> params = new HashMap<>();
        // Converts yuan to hundredths with rounding, which absorbs floating-point error: "19.99"
        // times 100 gives 1998.9999999999998, and Math.round turns that into "1999".
        params.put("money", "" + Math.round(Double.parseDouble(money) * 100));
        params.put("payType", payType);
        // One endpoint serves both methods. payType tells the server which payment data to return,
        // and the callback branches on payType again to use it.
        PostUtils.post(this, Urls.ChongZhi_Aliy, params, r -> {
            Map<String, String> result = (Map<String, String>) r;
            if (payType == 1) {
                // For Alipay, only the "data" entry of the reply is used, as the order string.
                goToAliyPay(result.get("data"));
            } else {
                goToWeiXinPay(result);
            }
        });
    }

    private void goToWeiXinPay(Map<String, String> result) {
        // Copies each PayReq field from the server reply, so the reply must use exactly these
        // lowercase keys, such as "prepayid" and "package".
        PayReq request = new PayReq();
        request.appId = result.get("appid");
        request.partnerId = result.get("partnerid");
        request.nonceStr = result.get("noncestr");
        request.prepayId = result.get("prepayid");
        request.timeStamp = result.get("timestamp");
        request.packageValue = result.get("package");
        request.sign = result.get("sign");
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
        // MyApp.api sends the request to the WeChat app; this activity does not handle the payment
        // outcome.
        MyApp.api.sendReq(request);
    }

    /**
     * payV2 涉及网络操作,需放到非UI线程中处理
     */
    private void goToAliyPay(final String orderString) {
        // Runs payV2 on a new thread and posts its result map to mHandler with what set to
        // SDK_PAY_FLAG.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(ChangeChongZhiActivity.this).payV2(orderString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
