/*
 * Lets a user top up a city transit card by choosing an amount and a payment channel, then starts
 * Alipay or WeChat Pay. onCreate reads the "from" extra to decide where the card comes from. It is
 * either a card map passed in the intent, or a card list fetched from the server that reaches the
 * UI through mHandler. The current card's id, first-charge flag and minimum amount live in shared
 * fields, and onActivityResult overwrites them when the user picks another card. The recharge
 * button validates the amount and asks the server for a signed order. Alipay runs on a worker
 * thread and reports back through mHandler with SDK_PAY_FLAG, while WeChat is handed off through
 * MyApp.api.sendReq.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.MyApp;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.model.CardListInfo;
import com.valsarix.zkzntravelapp.nfc.alipay.PayResult;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地铁卡充值,包括携带地铁卡及未携带地铁
 */

public class DSCardChongZhiActivity extends BaseActivity implements TextWatcher {

    /**
     * Log tag used by several of the Log.i calls in this activity.
     */
    public static final String TAG = "DSCardChongZhiActivity";

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.llToDSCardList)
    LinearLayout llToDSCardList;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.cardChongZhiName)
    TextView cardChongZhiName;
    @BindView(R.id.ivClickedWeixin)
    ImageView ivClickedWeixin;
    @BindView(R.id.weixinPay)
    RelativeLayout weixinPay;
    @BindView(R.id.ivClickedAli)
    ImageView ivClickedAli;
    @BindView(R.id.AliPay)
    RelativeLayout AliPay;
    /**
     * Amount field in yuan. It is read by the recharge button and written by the preset tiles, the
     * first-charge prefill and card selection. Each write passes through afterTextChanged.
     */
    @BindView(R.id.editChange)
    EditText editChange;
    /**
     * handleMessage tints and enables this button when the fetched card list is non-empty, and
     * greys and disables it when the list is empty.
     */
    @BindView(R.id.btnReCharge)
    Button btnReCharge;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.llAliy)
    LinearLayout llAliy;//支付宝布局
    @BindView(R.id.llWeixinClicked)
    LinearLayout llWeixinClicked;
    @BindView(R.id.llWeiXin)
    LinearLayout llWeiXin;
    @BindView(R.id.llAliClicked)
    LinearLayout llAliClicked;
    @BindView(R.id.llChongZhi)
    LinearLayout llChongZhi;//底部充值布局
    @BindView(R.id.llToChooseDSCard)
    LinearLayout llToChooseDSCard;
    /**
     * Shown instead of rlHasCard when the fetched card list is empty.
     */
    @BindView(R.id.rlNoCard)
    RelativeLayout rlNoCard;//无地铁卡布局
    /**
     * Clicking this layout opens the card chooser, but only once mapDS is non-null.
     */
    @BindView(R.id.rlHasCard)
    LinearLayout rlHasCard;//携带地铁卡布局
    /**
     * Preset amount tiles. Their text must contain "元", because onViewClicked takes the substring
     * before it as the amount.
     */
    @BindView(R.id.tvOnePrice)
    TextView tvOnePrice;
    @BindView(R.id.tvTwoPrice)
    TextView tvTwoPrice;
    @BindView(R.id.tvThreePrice)
    TextView tvThreePrice;
    @BindView(R.id.tvFourPrice)
    TextView tvFourPrice;
    @BindView(R.id.tvFivePrice)
    TextView tvFivePrice;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;


    /**
     * Request code for the card chooser. onActivityResult also requires a result code of 200
     * before it reads the returned card.
     */
    public static final int REQUEST_PICKDSCARD = 300;

    /**
     * Set from the "from" extra. It selects the initialisation branch in onCreate and is forwarded
     * to DSCardListActivity.
     */
    private String comeFrom;//来自于哪里
    private String mCityName;

    /**
     * Balance string shown in the card label. It is set from the intent map or from the card
     * picked in the chooser.
     */
    private String cardBalance;//地铁卡余额
    String cardName;

    /**
     * Held as a Double because Gson parses JSON numbers into Double. Every check compares
     * intValue() with 1, and the 0.0 default keeps the first-charge rules off until a card is
     * loaded.
     */
    private Double isFirstCharge = 0.0;//是否首充 0否 1.是
    /**
     * Minimum first top-up amount in yuan, kept as a string. It is prefilled into editChange and
     * parsed with Double.parseDouble in the recharge check.
     */
    private String firstChargeMoney;//首充金额


    //是否点击
    boolean isClick = true;
    /**
     * Progress dialog that is recreated before each network call. The request callbacks dismiss
     * it, so it must exist before any callback runs.
     */
    Dialog dialog;

    /**
     * Sent as "payType" in the recharge request. It also chooses between goToAliyPaySign (1) and
     * goToWeiXinPaySign (2).
     */
    int payType = 1;//支付方式,1支付宝 2微信

    /**
     * Records which preset tile was last selected, so afterTextChanged can restyle that one tile
     * when the field is cleared.
     */
    int clickType = 0;//点击方式,0编辑框,1-5对应固定金额

    //充值信息
    String money;
    /**
     * Card id sent in the recharge request. goToAliyPaySign refuses to proceed while it is null or
     * empty.
     */
    String cardId;
    /**
     * Raw server map for the current card. While it stays null, clicks on rlHasCard are ignored.
     */
    Map mapDS = null;
    //地铁列表
    List<Map> dsCard;


    /**
     * Chooses one of three set-up paths from the "from" extra. Values "fromGetQRCode" and
     * "fromHomeGetQRCode" fetch the card list with the activity's cityCode, and "TransitMain"
     * fetches it with the intent's "cityCode" extra. Any other value leaves the card fields unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dschange_chongzhi);
        // The bind call must come before any view access below, including the title text set next.
        ButterKnife.bind(this);
        titleName.setText("" +"地市卡"+"充值");


        //进入场景由"from"区分:地铁卡信息、扫描而来、首页扫一扫、领卡后选充值
        comeFrom = getIntent().getStringExtra("from");
        mCityName = getIntent().getStringExtra("city");


        // The card arrives ready-made in the intent, so no network call or spinner is needed on
        // this path.
        if ("fromDSCardInfo".equals(comeFrom)) {
            /**
             * --------------    来自于地铁卡信息   --------------
             */
            Bundle bundle = getIntent().getExtras();
            // The "map" extra must be a SerializableMap. The keys read below are expected as
            // strings, except isFirstCharge, which is a number.
            SerializableMap map = (SerializableMap) bundle.get("map");
             mapDS = map.getMap();

            // Kept for the recharge request. Here mapDS also becomes non-null, which enables the
            // chooser click.
            cardId = (String) mapDS.get("id");

            Log.i(TAG, "onCreate: " + mapDS.toString());

            // The cast assumes Gson produced a Double. intValue() is called on the result next, so
            // the key must be present.
            isFirstCharge=(Double) mapDS.get("isFirstCharge");
            firstChargeMoney=(String)mapDS.get("firstChargeMoney");

            // On a first charge the minimum amount is prefilled. For example, firstChargeMoney
            // "30" puts "30" into the field.
            if(isFirstCharge.intValue() == 1 ){
                editChange.setText(""+firstChargeMoney);
            }
            cardName= (String) mapDS.get("cardName");
            cardBalance= (String) mapDS.get("cardBalance");
            // Builds a label such as "X（剩余:25.00元）" from the card name and balance.
            cardChongZhiName.setText(cardName+"（剩余:"+cardBalance+"元）");


        } else if ("fromGetQRCode".equals(comeFrom)) {
            /**
             * --------------    来自于有地铁卡直接扫描而来   --------------
             */
            //转圈圈
            dialog = MyDialog.getInstance(DSCardChongZhiActivity.this);
            // The spinner stays up until getData's callback dismisses it on success or error.
            dialog.show();
            getData();

        } else if ("fromHomeGetQRCode".equals(comeFrom)) {
            /**
             * 从首页的搭乘扫一扫而来
             */
            //转圈圈
            dialog = MyDialog.getInstance(DSCardChongZhiActivity.this);
            // Same fetch as the branch above, reached from a different entry screen.
            dialog.show();
            getData();


        } else if ("TransitMain".equals(comeFrom)) {
            /**
             * --------------    没有地铁卡首先回去地铁卡,在扫描而来,选充值时   --------------
             * 初始化地铁卡
             */
            //转圈圈
            dialog = MyDialog.getInstance(DSCardChongZhiActivity.this);
            dialog.show();
            // Unlike getData, this path sends the city code from the intent rather than the
            // activity's cityCode value.
            getDSCard(getIntent().getStringExtra("cityCode"));

        } else if ("地市卡列表点击".equals(comeFrom)) {

        }
        //光标位置设置输入框搜索内容后面
        editChange.setSelection(editChange.getText().toString().length());

        //给输入框添加监听事件
        editChange.addTextChangedListener(this);//this为TextWatcher的实现类
    }


    /**
     * Posts to getUserCardList with the cityCode argument as a header. A "000" code stores
     * result.dsCard and posts Message_success_getData to mHandler. A "109" code goes to
     * Utils.getDeviceAuth, and any other code shows the server's msg as a toast.
     */
    private void getDSCard(final String cityCode) {
        Log.i(TAG, "cityCode: "+cityCode);

        OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/getUserCardList")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = response.body();
                        // Dismissed before the code check, so the spinner closes on every server
                        // reply, whatever the code.
                        dialog.dismiss();
                        Log.i(TAG, "获取数据" + results);
                        Map<String, Object> result = new HashMap<>();
                        // Gson maps the JSON into nested Maps and Lists. The initial HashMap
                        // assigned above is replaced at once.
                        result = new Gson().fromJson(results, Map.class);
                        // String.valueOf turns a missing code into "null", which falls through to
                        // the toast branch.
                        final String code = String.valueOf(result.get("code"));
                        final String msg = String.valueOf(result.get("msg"));
                        if ("000".equals(code)) {

                            // On a "000" reply the server must include result.dsCard, because
                            // dsCard.size() is logged next.
                            final Map<String, Object> map = (Map<String, Object>) result.get("result");
                            dsCard = (List<Map>) map.get("dsCard");
                            Log.i("地市卡长度", "onSuccess: " + dsCard.size());

                            // The view updates are left to handleMessage instead of being done in
                            // this callback.
                            mHandler.sendEmptyMessage(Message_success_getData);
                        } else if (code.equals("109")) {

                            Utils.getDeviceAuth(DSCardChongZhiActivity.this, msg);

                        } else {

                            // Shows the server's message text for codes other than "000" and
                            // "109".
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DSCardChongZhiActivity.this, msg, Toast.LENGTH_SHORT).show();

                                }
                            });

                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        // On a transport failure the spinner is closed and the generic net_error
                        // string is shown.
                        Toast.makeText(getApplicationContext(), DSCardChongZhiActivity.this.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * 监听事件,输入框清空时恢复所选固定金额的样式
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {

        // Fires only when the field becomes empty. Tiles that set text, or a non-empty
        // first-charge prefill, leave the styles alone.
        if (TextUtils.isEmpty(s.toString())) {

            // Gives the selected tile back the unselected look that the other tiles use. clickType
            // itself is not reset, and case 0 means no tile was chosen.
            switch (clickType) {

                case 0:
                    break;

                case 1:
                    tvOnePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                    tvOnePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                    break;

                case 2:

                    tvTwoPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                    tvTwoPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));


                    break;

                case 3:

                    tvThreePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                    tvThreePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                    break;

                case 4:

                    tvFourPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                    tvFourPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                    break;

                case 5:

                    tvFivePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                    tvFivePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                    break;

            }

        }

    }

    /**
     * Required by TextWatcher. Only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    /**
     * Same request and reply handling as getDSCard, but it sends the activity's cityCode header.
     */
    private void getData() {
        Log.i(TAG, "getData: "+mLoginId+",cityCode="+cityCode);
        OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/getUserCardList")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = response.body();
                        dialog.dismiss();
                        Log.i(TAG, "获取数据" + results);
                        Map<String, Object> result = new HashMap<>();
                        result = new Gson().fromJson(results, Map.class);
                        final String code = String.valueOf(result.get("code"));
                        final String msg = String.valueOf(result.get("msg"));
                        // On success the list replaces dsCard, and the UI work is posted to
                        // mHandler.
                        if ("000".equals(code)) {
                            Map<String, Object> map = (Map<String, Object>) result.get("result");
                            dsCard = (List<Map>) map.get("dsCard");
                            Log.i("地市卡长度", "onSuccess: " + dsCard.size());
                            mHandler.sendEmptyMessage(Message_success_getData);
                        } else if (code.equals("109")) {
                            // Code "109" is handed to Utils.getDeviceAuth with the server's
                            // message.
                            Utils.getDeviceAuth(DSCardChongZhiActivity.this, msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DSCardChongZhiActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), DSCardChongZhiActivity.this.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //Handler的设置
    Handler mHandler = new Handler() {
        // mHandler is built with the no-argument constructor while the activity is being
        // constructed, so it uses that thread's looper. That is why the view work here runs on the
        // UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Picks the card to recharge from dsCard and updates the label, the button state,
                // the status lock and the first-charge prefill.
                case Message_success_getData:

                    if (dsCard.size() != 0) {
                        rlNoCard.setVisibility(View.GONE);
                        rlHasCard.setVisibility(View.VISIBLE);
                        btnReCharge.setBackgroundColor(getResources().getColor(R.color.app_theme_color));
                        btnReCharge.setClickable(true);
                        // mapDS is reset first, so a card from an earlier fetch can't carry over
                        // into this one.
                        mapDS = new HashMap<>();

                        boolean isNormalMatch  = false;


                        //地铁卡根据citycode判断放在卡的第几个,找不到时默认放在第0个
                        for (Map mapds : dsCard) {
                            // Every card map must have a "cityCode" entry, since equals is called
                            // on it. The first card whose code matches wins.
                            if (mapds.get("cityCode").equals(cityCode)) {
                                mapDS = mapds;
                                isNormalMatch = true;
                                break;
                            }

                        }

                        //按城市找到对应的地市卡
                        if(isNormalMatch &&mapDS!=null) {
                            // A card for the current city was found, and its name and balance fill
                            // the label.
                            String cardName=(String)mapDS.get("cardName");
                            cardChongZhiName.setText(cardName+"（剩余:"+mapDS.get("cardBalance")+"元）");
                            cardId = (String)mapDS.get("id");
                        }
                        //未找到时默认取第0张
                        else{
                            // No card matched the city, so the first card is used. For example,
                            // with cards for cities A and B and a cityCode of C, card A is chosen.
                            mapDS=dsCard.get(0);
                            String cardName=(String)mapDS.get("cardName");
                            cardChongZhiName.setText(cardName+"（剩余:"+mapDS.get("cardBalance")+"元）");
                            cardId = (String)mapDS.get("id");
                        }


                        // Status "1" overwrites the balance label with a frozen tag and sets
                        // isClick false, so the recharge button only shows a toast.
                        if(mapDS.get("status").equals("1")){
                            String cardName=(String)mapDS.get("cardName");
                            cardChongZhiName.setText(cardName+"（冻结中）");
                            isClick = false;
                        }
                        // Status "2" is handled the same way with a blacklisted tag. Every card
                        // needs a "status" entry, or these equals calls fail.
                        if(mapDS.get("status").equals("2")){
                            String cardName=(String)mapDS.get("cardName");
                            cardChongZhiName.setText(cardName+"（已拉黑）");
                            isClick = false;
                        }
                        // The same first-charge prefill as the intent path, using the chosen
                        // card's values.
                        isFirstCharge=(Double) mapDS.get("isFirstCharge");
                        firstChargeMoney=(String)mapDS.get("firstChargeMoney");

                        if(isFirstCharge.intValue() == 1 ){
                            editChange.setText(""+firstChargeMoney);
                        }

                    } else {
                        // An empty list shows the no-card layout and makes the recharge button
                        // unclickable.
                        rlNoCard.setVisibility(View.VISIBLE);
                        rlHasCard.setVisibility(View.GONE);
                        btnReCharge.setBackgroundColor(getResources().getColor(R.color.dscard_change_nocard));
                        btnReCharge.setClickable(false);
                    }

                    break;

                // Result posted by goToAliyPay's worker thread. msg.obj is the raw map returned by
                // payV2.
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Log.i("充值--支付宝支付--（成功回调）", "handleMessage: "+payResult.getResult());
                    String resultInfo = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    String msgSuccess = payResult.getMemo();
                    // On success the screen closes. The toast still shows because it uses the
                    // activity context captured before the finish completes.
                    if (TextUtils.equals(resultInfo, "9000")) {


                        DSCardChongZhiActivity.this.finish();
                        Toast.makeText(DSCardChongZhiActivity.this, "支付宝充值成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Log.i("充值-------", "handleMessage: ++++++++++"+resultInfo);

                        // Any other status shows the SDK's memo text, and the screen stays open so
                        // the user can try again.
                        Toast.makeText(getApplicationContext(), msgSuccess, Toast.LENGTH_SHORT).show();
                    }

                    break;


                default:
                    break;

            }
        }
    };
    /**
     * Message code for a fetched card list. Its value 0 differs from SDK_PAY_FLAG (10), so the
     * switch in handleMessage can tell the two apart.
     */
    public static final int Message_success_getData = 0;

    /**
     * ButterKnife sends clicks on every listed view here, and the switch dispatches on the view
     * id.
     */
    @OnClick({R.id.weixinPay, R.id.AliPay, R.id.back, R.id.llToDSCardList, R.id.rlHasCard, R.id.btnReCharge, R.id.tvOnePrice, R.id.tvTwoPrice, R.id.tvThreePrice, R.id.tvFourPrice, R.id.tvFivePrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Marks WeChat as selected and clears the Alipay mark. Only payType decides the
            // channel used later.
            case R.id.weixinPay:
                Log.i("点击--", "微信: ");
                ivClickedAli.setBackgroundResource(R.mipmap.pay_normal);
                ivClickedWeixin.setBackgroundResource(R.mipmap.pay_selected);
                payType = 2;
                break;
            case R.id.AliPay:
                Log.i("点击--", "支付宝: ");
                ivClickedAli.setBackgroundResource(R.mipmap.pay_selected);
                ivClickedWeixin.setBackgroundResource(R.mipmap.pay_normal);
                payType = 1;
                break;
            case R.id.back:
                finish();
                break;
            // Opens the card list with the same "from" value, then closes this screen.
            case R.id.llToDSCardList:
                Log.i("领卡", "onViewClicked: ");
                startActivity(new Intent(DSCardChongZhiActivity.this, DSCardListActivity.class).putExtra("from", comeFrom));
                finish();
                break;
            // Opens the chooser with the current card name. The pick comes back through
            // onActivityResult under REQUEST_PICKDSCARD.
            case R.id.rlHasCard:
                Log.i(TAG, "onViewClicked: "+mapDS);
                if(mapDS==null){
                    return;
                }
                startActivityForResult(new Intent(DSCardChongZhiActivity.this, ChooseDSCardChongZhiActivity.class).putExtra("dsPayName", "" + mapDS.get("cardName")), REQUEST_PICKDSCARD);
                break;
            // The checks run in order: card status, empty amount, minimum of 10, multiple of 10,
            // first-charge minimum, payment type, then the fast-click guard. The first failed
            // check shows a toast and stops.
            case R.id.btnReCharge:

                //冻结中、已拉黑的卡不能充值
                if (!isClick) {
                    Toast.makeText(this, "该卡暂无法充值", Toast.LENGTH_SHORT).show();
                    return;
                }

                //1.输入币量是10的倍数
                money = editChange.getText().toString();


                if(TextUtils.isEmpty(money)){
                    Toast.makeText(this,"还未输入充值金额",Toast.LENGTH_SHORT).show();
                    return;
                }

                // parseDouble accepts decimals. The checks below use intValue(), which truncates,
                // so 15.5 is checked as 15 and rejected by the multiple-of-10 rule.
                Double moneyInt = Double.parseDouble(money);
                //充值金额不能小于10元
                if (moneyInt.intValue() < 10) {
                    Toast.makeText(this, "充值金额不能小于10元", Toast.LENGTH_SHORT).show();
                    return;
                }

                //充值金额必须是10的倍数
                if (moneyInt.intValue() % 10 != 0) {
                    Toast.makeText(this, "充值金额必须是10的整数倍", Toast.LENGTH_SHORT).show();
                    return;
                }

                //首充金额不能小于限制金额firstChargeMoney
                if (isFirstCharge.intValue() == 1 && moneyInt.intValue() * 100 < Double.parseDouble(firstChargeMoney) * 100) {

                    Toast.makeText(this, "首充金额不能小于" + firstChargeMoney, Toast.LENGTH_SHORT).show();
                    return;
                }


                //2.付款方式
                if (payType == 0) {
                    Toast.makeText(this, "还未选择付款方式", Toast.LENGTH_SHORT).show();
                    return;
                }


                //防止重复点击
                if (!Utils.isFastClick()) {

                    //转圈圈
                    dialog = MyDialog.getInstance(DSCardChongZhiActivity.this);
                    // This dialog is later dismissed by the sign-request callbacks, or by the
                    // no-card branch of goToAliyPaySign.
                    dialog.show();

                    //支付宝支付
                    if (payType == 1) {

                        //去往支付宝支付
                        goToAliyPaySign();
                        //微信支付
                    } else {


                        //去往微信充值
                        goToWeiXinPaySign();
                    }


                }


                break;
            // Marks tile one as selected and resets the other four. It then copies the tile's
            // amount into the field.
            case R.id.tvOnePrice:
                clickType = 1;
                tvOnePrice.setBackground(this.getResources().getDrawable(R.drawable.app_theme_bg));
                tvOnePrice.setTextColor(this.getResources().getColor(R.color.white));
                tvTwoPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvTwoPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvThreePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvThreePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFourPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFourPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFivePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFivePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                //取出“元”之前的金额
                int index1 = tvOnePrice.getText().toString().indexOf("元");
                money = tvOnePrice.getText().toString().substring(0, index1);
                // setText fires afterTextChanged, but the text is not empty, so no tile is
                // restyled.
                editChange.setText(money);
                editChange.setSelection(money.length());//光标移动到末尾


                break;
            // Same pattern as tile one, applied to tile two.
            case R.id.tvTwoPrice:
                clickType = 2;
                tvTwoPrice.setBackground(this.getResources().getDrawable(R.drawable.app_theme_bg));
                tvTwoPrice.setTextColor(this.getResources().getColor(R.color.white));
                tvOnePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvOnePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvThreePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvThreePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFourPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFourPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFivePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFivePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                //取出“元”之前的金额
                int index2 = tvTwoPrice.getText().toString().indexOf("元");
                money = tvTwoPrice.getText().toString().substring(0, index2);
                editChange.setText(money);
                //光标移动到末尾
                editChange.setSelection(money.length());
                break;

            // Same pattern, applied to tile three.
            case R.id.tvThreePrice:
                clickType = 3;
                tvThreePrice.setBackground(this.getResources().getDrawable(R.drawable.app_theme_bg));
                tvThreePrice.setTextColor(this.getResources().getColor(R.color.white));
                tvOnePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvOnePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvTwoPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvTwoPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFourPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFourPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFivePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFivePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                //取出“元”之前的金额
                int index3 = tvThreePrice.getText().toString().indexOf("元");
                money = tvThreePrice.getText().toString().substring(0, index3);
                editChange.setText(money);
                editChange.setSelection(money.length());//光标移动到末尾

                break;
            // Same pattern, applied to tile four.
            case R.id.tvFourPrice:
                clickType = 4;
                tvFourPrice.setBackground(this.getResources().getDrawable(R.drawable.app_theme_bg));
                tvFourPrice.setTextColor(this.getResources().getColor(R.color.white));
                tvOnePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvOnePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvTwoPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvTwoPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvThreePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvThreePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFivePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFivePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                //取出“元”之前的金额
                int index4 = tvFourPrice.getText().toString().indexOf("元");
                money = tvFourPrice.getText().toString().substring(0, index4);
                editChange.setText(money);
                editChange.setSelection(money.length());//光标移动到末尾

                break;
            // Same pattern for tile five. Here the other tiles are reset before the selected one
            // is highlighted.
            case R.id.tvFivePrice:
                clickType = 5;
                tvOnePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvOnePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvTwoPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvTwoPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvThreePrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvThreePrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));
                tvFourPrice.setBackground(this.getResources().getDrawable(R.drawable.radiobutton_background_checked));
                tvFourPrice.setTextColor(this.getResources().getColor(R.color.app_theme_color));

                tvFivePrice.setBackground(this.getResources().getDrawable(R.drawable.app_theme_bg));
                tvFivePrice.setTextColor(this.getResources().getColor(R.color.white));

                //取出“元”之前的金额
                int index5 = tvFivePrice.getText().toString().indexOf("元");
                money = tvFivePrice.getText().toString().substring(0, index5);

                editChange.setText(money);
                editChange.setSelection(money.length());//光标移动到末尾

                break;

            default:
                 break;
        }
    }

    /**
     * Accepts only REQUEST_PICKDSCARD with result code 200. The data must carry a "bundle" extra
     * holding a serialized DsCardBean under "dsCardInfo".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICKDSCARD && resultCode == 200) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("bundle");
                CardListInfo.ResultBean.DsCardBean dsCardInfo = (CardListInfo.ResultBean.DsCardBean) bundle.getSerializable("dsCardInfo");

                cardChongZhiName.setText(dsCardInfo.getCardName());
                cardId = dsCardInfo.getId();
                // Recomputed for each pick, so choosing a normal card after a frozen one unlocks
                // recharge again.
                isClick = !"1".equals(dsCardInfo.getStatus()) && !"2".equals(dsCardInfo.getStatus());
                // The bean's first-charge flag is a string, so it must be numeric text, or
                // parseDouble throws.
                isFirstCharge=Double.parseDouble(dsCardInfo.getIsFirstCharge());
                firstChargeMoney=dsCardInfo.getFirstChargeMoney();

                // Prefills the minimum and moves the cursor to its end. Otherwise the field is
                // cleared.
                if(isFirstCharge.intValue()==1){
                    editChange.setText(""+firstChargeMoney);
                    editChange.setSelection(String.valueOf(firstChargeMoney).length());
                }
                else{
                    // Clearing the field triggers afterTextChanged with empty text, which resets
                    // the selected tile's style.
                    editChange.setText("");
                }

                cardName=dsCardInfo.getCardName();
                cardBalance = dsCardInfo.getCardBalance();
                // Replaces the plain name set above with the name plus balance, using the same
                // format as onCreate.
                cardChongZhiName.setText(cardName+"（剩余:"+cardBalance+"元）");
                Log.i("充值--点击后返回", "cardId: " + cardId + ",地市卡名称:" + dsCardInfo.getCardName());
            }
        }
    }


    //微信充值
    private void goToWeiXinPaySign() {


        // Converts yuan to fen. For example, "30" gives 30.0 × 100 = 3000.0, which is sent as
        // "3000".
        Double moneyInt = Double.parseDouble(money);
        //转化系数100
        moneyInt = moneyInt * 100;


        // The body is serialized as {"params":{"money":"3000","cardId":...,"payType":2}}, the same
        // shape as the Alipay request.
        Map<String, Object> params = new HashMap<>();
        params.put("money", "" + moneyInt.intValue());
        params.put("cardId", cardId);
        params.put("payType", payType);

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("params", params);

        //创建一个Gson对象
        Gson gson = new Gson();
        //通过Gson将mapParams对象转换成json字符串
        String josnParams = gson.toJson(mapParams);


        // Posts to the same dsCardRecharge endpoint as Alipay. The payType in the body tells the
        // server which order type to sign.
        OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/dsCardRecharge")
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(josnParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.i("微信充值", "onSuccess: " + response.body());
                        // Dismissed on every server reply, before the code is checked.
                        dialog.dismiss();


                        Map<String, Object> map = new HashMap<>();
                        map = new Gson().fromJson(response.body(), Map.class);
                        String code = String.valueOf(map.get("code"));
                        final String msg = String.valueOf(map.get("msg"));

                        // On success the signed WeChat fields are stored in this activity's
                        // fields, and goToWeiXinPay reads them straight after.
                        if (code.equals("000")) {
                            Map<String, String> result = (Map<String, String>) map.get("result");
                            Package = result.get("package");
                            appid = result.get("appid");
                            noncestr = result.get("noncestr");
                            partnerid = result.get("partnerid");
                            prepayid = result.get("prepayid");
                            sign = result.get("sign");
                            timestamp = result.get("timestamp");

                            //拉去微信支付
                            goToWeiXinPay();

                        } else if (code.equals("109")) {
                            // Code "109" goes to Utils.getDeviceAuth, as it does in the other
                            // requests.
                            Utils.getDeviceAuth(DSCardChongZhiActivity.this, msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DSCardChongZhiActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a transport failure the spinner closes and a fixed network-error
                        // toast is shown.
                        dialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DSCardChongZhiActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

    }

    /**
     * Copies the fields stored by goToWeiXinPaySign into a PayReq, so it must run only after a
     * "000" sign reply. The request is then sent through MyApp.api.
     */
    private void goToWeiXinPay() {
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.nonceStr = noncestr;
        request.prepayId = prepayid;
        request.timeStamp = timestamp;
        request.packageValue = Package;
        request.sign = sign;
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();

        MyApp.api.sendReq(request);
    }



    //支付宝订单串
    String orderString;


    /**
     * WeChat order fields. goToWeiXinPaySign's success branch writes them, and goToWeiXinPay reads
     * them.
     */
    private String appid;

    private String prepayid;
    private String partnerid;
    private String noncestr;
    private String timestamp;
    private String Package;
    private String sign;

    //去往阿里支付
    private void goToAliyPaySign() {

        // The card id must be set before an order can be requested. Otherwise the else branch
        // closes the spinner and asks the user to pick a card.
        if(cardId !=null && !TextUtils.isEmpty(cardId)){

            Double moneyInt = Double.parseDouble(money);
            // Converts yuan to fen. For example, 50 yuan becomes 5000 in the "money" parameter.
            moneyInt = moneyInt * 100;

            Map<String, Object> params = new HashMap<>();
            params.put("money", "" + moneyInt.intValue());
            params.put("cardId", cardId);
            params.put("payType", payType);
            Log.i("充值-支付宝", "goToAliyPaySign: "+payType+",money="+moneyInt.intValue()+",cardid="+cardId);
            Map<String, Object> mapParams = new HashMap<>();
            mapParams.put("params", params);

            //创建一个Gson对象
            Gson gson = new Gson();
            //通过Gson将mapParams对象转换成json字符串
            String josnParams = gson.toJson(mapParams);


            // Tagged with this activity, like the card-list requests.
            OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/dsCardRecharge")
                    .tag(this)
                    .headers("loginId", mLoginId)
                    .headers("ticket", mTicket)
                    .headers("cityCode", cityCode)
                    .upJson(josnParams)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("充值--支付宝支付", "onSuccess: "+response.body());

                            // Dismissed for every reply, before the code is checked.
                            dialog.dismiss();


                            Map<String, Object> results = new HashMap<>();
                            results = new Gson().fromJson(response.body(), Map.class);
                            String code = String.valueOf(results.get("code"));
                            final String msg = String.valueOf(results.get("msg"));
                            if (code.equals("000")) {
                                Map<String, String> map = (Map<String, String>) results.get("result");

                                // The signed order string from result.data is stored in
                                // orderString for goToAliyPay to pass to the SDK.
                                orderString = map.get("data");

                                //拉取支付宝支付
                                goToAliyPay();

                            } else if (code.equals("109")) {
                                // Code "109" goes to Utils.getDeviceAuth.
                                Utils.getDeviceAuth(DSCardChongZhiActivity.this, msg);
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(DSCardChongZhiActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {

                            super.onError(response);
                            // On a transport failure the spinner closes and the net_error string
                            // is shown.
                            dialog.dismiss();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(DSCardChongZhiActivity.this, DSCardChongZhiActivity.this.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });
        } else {
            // Closes the spinner that onViewClicked opened before calling this method.
            dialog.dismiss();
            Toast.makeText(this, "还未选择地市卡", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Runs PayTask.payV2 on a new thread with the stored orderString. The result map is posted
     * back to mHandler as SDK_PAY_FLAG, so the UI reaction happens in handleMessage.
     */
    private void goToAliyPay() {
        /**
         * payV2 涉及网络操作,需放到非UI线程中处理
         */

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(DSCardChongZhiActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why this call runs off the
                // UI thread.
                Map<String, String> result = alipay.payV2(orderString, true);
                Log.i("充值--去支付宝", result.toString());

                // Wraps the result map so the SDK_PAY_FLAG case can build a PayResult from
                // msg.obj.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each payment attempt starts a new thread, and the fast-click guard in onViewClicked
        // gates these attempts.
        payThread.start();
    }


    /**
     * Message code for the Alipay result. It differs from Message_success_getData, so
     * handleMessage can route it.
     */
    public static final int SDK_PAY_FLAG = 10;

}
