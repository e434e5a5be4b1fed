/*
 * Shows the details of one city bus e-card and acts on it. On every resume it posts the card id,
 * taken from the "id" intent extra, as JSON to a card-detail endpoint. It sends login, ticket and
 * city headers that come from BaseActivity, since they are not declared here. A success response's
 * "result" map is stored in a field and mHandler is then signalled to fill the views.
 * onViewClicked, wired up by the generated binding class, reads that same map to choose between
 * the recharge, refund, ride-record, real-time bus and scan-to-ride paths. Requests are tagged
 * with the activity so onDestroy can cancel any still pending.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.bannerImageLoader.GlideRoundedCornersTransform;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CardBagsDSInfoActivity extends BaseActivity {

    LinearLayout back;//返回按钮
    TextView titleName;//标题
    TextView tvCardName;//卡名
    TextView tvIcCardNo;

    TextView tvIcCardYuE;
    TextView tvIccardChongZhi;
    TextView tvIccardTuiKuan;
    TextView tvIccardRidingRecord;
    TextView tvIccardRealTime;
    LinearLayout llIcCardTransit;
    Button btnSaoMa;

    ImageView ivcardImg;
    /**
     * Last "result" map from the detail response, replaced on each successful fetch. It stays null
     * until the first success, which is why the click branches that read it return early while it
     * is null.
     */
    Map result = null;
    TextView tvIcCardDeposit;
    PopupWindow popupWindow;
    public static final String TAG = "CardBagsDSInfo";
    /**
     * Value of Message.what that tells mHandler the result map is ready to display.
     */
    public static final int Message_lingcard = 0;
    private String mCardId;//卡id
    /**
     * Decides what scan-to-ride does: "fromHomeGetQRCode" saves the parameters and finishes; any
     * other value, including null, opens the transit code screen.
     */
    private String comeFrom;
    TextView unionIcon;
    ImageView ivUnionIcon;
    LinearLayout llUnionIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecard_info);
        // Must run before titleName is used, because the binding is what assigns the view fields.
        ButterKnife.bind(this);
        titleName.setText("公交电子卡");
        mCardId = getIntent().getStringExtra("id");
        comeFrom = getIntent().getStringExtra("comeFrom");
        Log.i(TAG, "onCreate: " + comeFrom);
        Log.i(TAG, "setOnItemClick: " + mCardId);
        Log.i(TAG, "onCreate: " + mLoginId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the details and balance
        // are reloaded each time the user returns from a screen started here.
        getDSCardInfo();
    }

    /**
     * Builds the body {"params":{"cardId":…}}; for an id of "12" the posted JSON is
     * {"params":{"cardId":"12"}}.
     */
    public void getDSCardInfo() {
        Map map_params = new HashMap<>();
        map_params.put("cardId", mCardId);
        Map bus_params = new HashMap<>();
        bus_params.put("params", map_params);
        String json = new Gson().toJson(bus_params);
        // The tag lets onDestroy cancel this request if the activity closes before it finishes.
        OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/getUserDSCardDetail").tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());
                        // Gson parses into a plain Map, so JSON numbers become Double and JSON
                        // strings become String; the casts below depend on which one the server
                        // sends.
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String msg = (String) map.get("msg");
                        String code = (String) map.get("code");
                        // "000" means success, "109" hands the message to Utils.getDeviceAuth, and
                        // any other code shows the server's msg as a toast.
                        if (code.equals("000")) {//请求成功

                            result = (Map) map.get("result");
                            // The views are filled in mHandler rather than here; the map is stored
                            // first so the handler can read it.
                            mHandler.sendEmptyMessage(Message_lingcard);

                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(CardBagsDSInfoActivity.this, msg);
                        } else {
                            CardBagsDSInfoActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(CardBagsDSInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        CardBagsDSInfoActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Network or HTTP failure: shows the generic net_error string and
                                // leaves result unchanged.
                                Toast.makeText(CardBagsDSInfoActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }


    /**
     * Dispatches by view id. Only the real-time bus and back cases work without a loaded result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvIccardChongZhi:
                Log.i("CardBags--充值", "onViewClicked: " + result);
                if (result == null) return;
                String status = (String) result.get("status");
                // Only status "0" or "3" allows recharge. The whole map goes along wrapped in a
                // SerializableMap under "map", with "from" set so the target knows the caller.
                if (status.equals("0") || status.equals("3")) {
                    Intent intent = new Intent(CardBagsDSInfoActivity.this, DSCardChongZhiActivity.class);
                    SerializableMap tmpmap = new SerializableMap();
                    tmpmap.setMap(result);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", tmpmap);
                    Log.i("回调", "onViewClicked: " + result);
                    intent.putExtras(bundle);
                    intent.putExtra("from", "fromDSCardInfo");
                    startActivity(intent);
                } else {
                    Toast.makeText(CardBagsDSInfoActivity.this, "该卡暂无法充值", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tvIccardTuiKuan:
                Log.i("CardBags--退款", "onViewClicked: " + result);
                if (result == null) return;
                String status_1 = (String) result.get("status");
                // cardBalance is expected as a numeric string. For "0.00", 0.0 ≤ 0 shows the
                // low-balance toast; for "12.5" the refund screen opens.
                Double balance_1 = Double.parseDouble((String) result.get("cardBalance"));
                Log.i("余额11", "onViewClicked: " + balance_1.intValue());
                Log.i("余额22", "onViewClicked: " + balance_1);
                // The frozen check (status "1") comes before the balance check, so a frozen card
                // with funds is still refused.
                if (status_1.equals("1")) {
                    Toast.makeText(CardBagsDSInfoActivity.this, "该卡已被冻结", Toast.LENGTH_SHORT).show();
                } else if (balance_1 <= 0) {
                    Toast.makeText(CardBagsDSInfoActivity.this, "该卡余额不足，暂不支持退款", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(CardBagsDSInfoActivity.this, DSCardTuiKuanActivity.class);
                    // Values are turned into strings by concatenation, so a missing key becomes
                    // "null" and a Double id such as 12 becomes "12.0".
                    intent.putExtra("CardId", result.get("id") + "");
                    intent.putExtra("Balance", result.get("cardBalance") + "");
                    intent.putExtra("CityCode", cityCode);
                    startActivity(intent);
                }
                break;
            case R.id.tvIccardRidingRecord:
                Log.i("CardBags--乘车记录", "onViewClicked: " + result);
                if (result == null) return;
                Intent intent_ = new Intent(CardBagsDSInfoActivity.this, DSCardRidingRecordActivity.class);
                intent_.putExtra("id", result.get("id") + "");
                intent_.putExtra("cardName", result.get("cardName") + "");
                startActivity(intent_);
                break;
            case R.id.tvIccardRealTime:
                startActivity(new Intent(CardBagsDSInfoActivity.this, RealTimeBusWebViewActivity.class).putExtra("item", "实时公交"));
                break;
            case R.id.btnSaoMa:
                Log.i("CardBags--刷码乘车", "onViewClicked: " + result);
                if (result == null) return;
                String status_ = (String) result.get("status");
                Double balance = Double.parseDouble((String) result.get("cardBalance"));
                // Same frozen-then-balance order as refund, but the low-balance toast asks the
                // user to recharge instead.
                if (status_.equals("1")) {
                    Toast.makeText(CardBagsDSInfoActivity.this, "该卡已被冻结", Toast.LENGTH_SHORT).show();
                } else if (balance <= 0) {
                    Toast.makeText(CardBagsDSInfoActivity.this, "该卡余额不足，请及时充值", Toast.LENGTH_SHORT).show();
                } else {
                    //存默认卡片数据
                    SharedPreferences sharedPreferences = getSharedPreferences("QRDSCardInfo", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("dscardName", result.get("cardName") + "");
                    edit.putString("cardId", mCardId);
                    Log.i("默认卡", "handleMessage: " + result.get("cardName") + ",cardId=" + mCardId);
                    edit.commit();

                    // When opened from the home QR flow, the choice is saved for the caller and
                    // the screen closes instead of opening a new one.
                    if ("fromHomeGetQRCode".equals(comeFrom)) {
                        //存刷码参数
                        SharedPreferences sharedPreferences_ = getSharedPreferences("shuamaParams", MODE_PRIVATE);
                        SharedPreferences.Editor edit_ = sharedPreferences_.edit();
                        edit_.putString("flag", "公交码");
                        edit_.putString("from", "地市卡");
                        edit_.putString("cardId", mCardId);
                        edit_.putString("cardName", result.get("cardName") + "");
                        edit_.commit();
                        finish();
                    } else {
                        startActivity(new Intent(CardBagsDSInfoActivity.this, TransitCodeActivity.class)
                                .putExtra("from", "地市卡").putExtra("flag", "公交码")
                                .putExtra("cardId", mCardId)
                                .putExtra("cardName", result.get("cardName") + ""));
                    }

                }
                break;
        }
    }


    /**
     * A no-arg Handler created during field setup is tied to the looper of the thread that builds
     * the activity, so handleMessage can touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Message_lingcard:
                    tvCardName.setText("" + result.get("cardName"));
                    tvIcCardNo.setText("NO: " + result.get("cardNo"));
                    tvIcCardYuE.setText("余额: " + result.get("cardBalance"));
                    // userCard must arrive as a JSON number. When its int value is 0 the union
                    // badge is hidden; otherwise the badge shows the name and a circle-cropped
                    // image.
                    Double userCard = (Double) result.get("userCard");
                    String unionImgUrl = (String) result.get("unionImgUrl");
                    String unionName = (String) result.get("unionName");
                    if (userCard.intValue() == 0) {//没领取工会会员卡
                        llUnionIcon.setVisibility(View.GONE);
                    } else {
                        llUnionIcon.setVisibility(View.VISIBLE);
                        // If unionName is null or empty, a fixed default label is used.
                        if (unionName != null && !TextUtils.isEmpty(unionName)) {
                            unionIcon.setText(unionName);
                        } else {
                            unionIcon.setText("工会会员");
                        }

                        RequestOptions requestOptions = RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.union)
                                .error(R.mipmap.union); //异常时候显示的图片
                        Glide.with(CardBagsDSInfoActivity.this).load(unionImgUrl)
                                .apply(requestOptions).into(ivUnionIcon);
                    }

                    // Concatenating before parsing accepts deposit as either a number or a string.
                    // For 20, 20.0 is shown; for 0.5, intValue is 0, so the deposit view is
                    // hidden.
                    Double deposit = Double.parseDouble(result.get("deposit") + "");
                    if (deposit.intValue() == 0) {

                        tvIcCardDeposit.setVisibility(View.GONE);
                    } else {
                        tvIcCardDeposit.setVisibility(View.VISIBLE);
                        tvIcCardDeposit.setText(deposit + "");
                    }
                    String cardImg = (String) result.get("cardImg");
                    Log.i("地市卡id获取详情", "setOnItemClick: " + result.get("cardImg"));
                    // Without an image URL the default card background is loaded directly. With
                    // one, the same background is the placeholder and error image under 30-radius
                    // rounded corners.
                    if (cardImg != null && !TextUtils.isEmpty(cardImg)) {
                        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(30,
                                GlideRoundedCornersTransform.CornerType.ALL)).error(R.mipmap.img_card_bg).placeholder(R.mipmap.img_card_bg);
                        Glide.with(CardBagsDSInfoActivity.this).load(cardImg).apply(options).into(ivcardImg);
                    } else {
                        Glide.with(CardBagsDSInfoActivity.this).load(R.mipmap.img_card_bg).into(ivcardImg);
                    }
                    break;

            }
        }
    };

    /**
     * Builds a screen-sized popup from item_editcard_popup. Setting a background drawable together
     * with outside-touchable makes touches outside the content close it, and btnThink closes it
     * too.
     */
    private void showEditCardPopUp() {
        View view = LayoutInflater.from(CardBagsDSInfoActivity.this).inflate(R.layout.item_editcard_popup, null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        popupWindow = new PopupWindow(screenWidth, screenHeight);
//        点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View btnThink = view.findViewById(R.id.btnThink);
        btnThink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        View btnTuiCard = view.findViewById(R.id.btnTuiCard);
        btnTuiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, so no callback runs after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

}
