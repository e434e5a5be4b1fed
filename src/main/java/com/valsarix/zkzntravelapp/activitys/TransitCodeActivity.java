/*
 * Shows the riding QR code. onResume applies any one-time parameters left in "shuamaParams" and
 * then getPayMethod loads payInfo. showPayInfo then chooses between the not-opened panel, a "no
 * method" or "no card chosen" notice, and a code request. getQRCode draws the server's code string
 * as a 600-pixel bitmap. Opening the code, changing the payment method or switching city each
 * posts a request and then calls getPayMethod again, so the screen always redraws from the
 * server's state. All requests carry codeCityCode, which starts as the app's city and changes only
 * through the city dialog.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.QRCodeUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘车码：未开通时同意协议后开通；已开通时按所选支付方式(零钱/地市卡)显示服务器生成的二维码
 */
public class TransitCodeActivity extends BaseActivity {
    LinearLayout back;
    LinearLayout llShowPupUp;//使用说明
    LinearLayout llNotKaiTong;//未开通
    LinearLayout llKaiTong;//已开通
    LinearLayout llPay;//支付方式
    LinearLayout llShuamaChengche;//刷码乘车说明
    TextView tvCitychange;
    RelativeLayout rlCitychange;
    TextView tvTransitCode;
    TextView tvKaiTongCode;
    CheckBox checkbox;
    TextView tvShuaMaChengChe;
    ImageView qrCode;
    TextView refrashCode;
    LinearLayout ll_jiankangmyichang;//健康码异常提示
    ImageView payMethodImg;
    TextView payMethodContent;
    LinearLayout rlNotAvailPayMethod;//当前城市无可用支付方式
    LinearLayout llAllView;
    LinearLayout llGetQRCodeErr;
    LinearLayout llQRCode;
    TextView tvCodeXieYi;
    TextView tvLingQianChange;//改用零钱支付
    TextView tvToChoosePayMethod;
    LinearLayout rlNotChooseDSCard;//未选择地市卡
    ImageView ivGetQRCodeErr;
    TextView tvGetQRCodeErr;
    TextView tvCardType;
    FrameLayout bannerContainer;
    LinearLayout ll_refrashCodes;
    TextView bulu;//补录

    private String flag;//公交码
    /**
     * "地市卡" shows the given card's code whatever the server's method is; it is reset to "" after
     * the user changes the method or the city.
     */
    private String from;//点击公交码、乘车券、地市卡(只显示该卡的码)
    private String cardId;
    private String cardName;
    /**
     * Sent with every request in place of cityCode, so switching city here leaves BaseActivity's
     * city unchanged.
     */
    private String codeCityCode;//乘车码所在城市
    /**
     * Null until the first GetPayMethod succeeds; the payment and city dialogs do nothing while it
     * is null.
     */
    private Map payInfo;//开通状态、当前支付方式、城市可用支付方式、城市列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_code);
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("flag");
        from = getIntent().getStringExtra("from");
        cardId = getIntent().getStringExtra("cardId");
        cardName = getIntent().getStringExtra("cardName");
        codeCityCode = cityCode;
        tvCitychange.setText(mCityName);
        // The screen opens on the code tab.
        showTab(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //地市卡详情页(首页刷码选卡)存下的刷码参数
        SharedPreferences sp = getSharedPreferences("shuamaParams", MODE_PRIVATE);
        // A non-empty cardId means another page left a code request; its values override the
        // intent's, and clearing the file means they apply only once.
        if (!TextUtils.isEmpty(sp.getString("cardId", ""))) {
            flag = sp.getString("flag", "");
            from = sp.getString("from", "");
            cardId = sp.getString("cardId", "");
            cardName = sp.getString("cardName", "");
            sp.edit().clear().commit();
        }
        // Reloaded on every resume so that the open state and payment method match changes made on
        // other screens.
        getPayMethod();
    }

    private void getPayMethod() {
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                payInfo = (Map) result;
                showPayInfo();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                // A network failure shows the error panel with the net_error string.
                showQRCodeErr(getResources().getString(R.string.net_error));
            }
        }.post(Urls.GetPayMethod, mLoginId, mTicket, codeCityCode, new HashMap());
    }

    private void showPayInfo() {
        boolean dsCardCode = "地市卡".equals(from);
        // A card code counts as opened without checking the server's isOpen flag.
        boolean isOpen = dsCardCode || "1".equals(payInfo.get("isOpen"));
        llNotKaiTong.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        llKaiTong.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // Every sub-panel is hidden first; one is shown again below, or when getQRCode answers.
        rlNotAvailPayMethod.setVisibility(View.GONE);
        rlNotChooseDSCard.setVisibility(View.GONE);
        llGetQRCodeErr.setVisibility(View.GONE);
        llQRCode.setVisibility(View.GONE);
        if (dsCardCode) {
            showPayMethod("2", "地市卡支付", cardName);
            getQRCode(Urls.GetDSCardQRCode, cardId);
            return;
        }
        if (!isOpen) {
            return;
        }
        // Finds the display name of the current rideType among the city's methods; the last match
        // wins.
        String rideType = (String) payInfo.get("rideType");
        String payName = null;
        for (Map type : (List<Map>) payInfo.get("list")) {
            if (rideType.equals(type.get("payType"))) {
                payName = (String) type.get("payName");
            }
        }
        // With rideType "2" and an empty cardId, for example, the card-method name shows with the
        // "choose a card" panel and no code is requested.
        if (payName == null) {
            showPayMethod(rideType, "暂无可用的支付方式", "");
            rlNotAvailPayMethod.setVisibility(View.VISIBLE);
        } else if (!"2".equals(rideType)) {
            showPayMethod(rideType, payName, "");
            getQRCode(Urls.GetQRCode, null);
        } else if (TextUtils.isEmpty((String) payInfo.get("cardId"))) {
            showPayMethod(rideType, payName, "");
            rlNotChooseDSCard.setVisibility(View.VISIBLE);
        } else {
            showPayMethod(rideType, payName, (String) payInfo.get("cardName"));
            getQRCode(Urls.GetDSCardQRCode, (String) payInfo.get("cardId"));
        }
    }

    private void showPayMethod(String rideType, String payName, String dsCardName) {
        boolean dsCard = "2".equals(rideType);
        payMethodImg.setImageResource(dsCard ? R.drawable.pay_dscard : R.drawable.pay_lingqian);
        // For example, payName 地市卡支付 and card X show "地市卡支付(X)"; an empty card name shows the
        // payName alone.
        payMethodContent.setText(TextUtils.isEmpty(dsCardName) ? payName : payName + "(" + dsCardName + ")");
        tvCardType.setText(dsCard ? "地市卡乘车码" : "乘车码");
    }

    /**
     * 零钱乘车码(GetQRCode)或地市卡乘车码(GetDSCardQRCode，带cardId)
     */
    private void getQRCode(String url, String id) {
        Map params = new HashMap();
        // cardId is sent only for card codes; a null id posts empty parameters.
        if (id != null) {
            params.put("cardId", id);
        }
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                // On success the error panel is hidden and the code panel shown.
                qrCode.setImageBitmap(QRCodeUtils.createQRCode((String) ((Map) result).get("qrCode"), 600));
                llGetQRCodeErr.setVisibility(View.GONE);
                llQRCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                // The server's failure message is shown in the error panel.
                showQRCodeErr(msg);
            }
        }.post(url, mLoginId, mTicket, codeCityCode, params);
    }

    private void showQRCodeErr(String msg) {
        // The opened layout is forced so the error panel is visible even when payInfo never
        // loaded.
        llNotKaiTong.setVisibility(View.GONE);
        llKaiTong.setVisibility(View.VISIBLE);
        llQRCode.setVisibility(View.GONE);
        llGetQRCodeErr.setVisibility(View.VISIBLE);
        tvGetQRCodeErr.setText(msg);
    }

    private void openTransitCode() {
        // Opening requires the agreement box; on success payInfo is reloaded, so isOpen switches
        // the layout.
        if (!checkbox.isChecked()) {
            Toast.makeText(this, "请先阅读并同意《乘车码用户服务协议》", Toast.LENGTH_SHORT).show();
            return;
        }
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                Toast.makeText(TransitCodeActivity.this, "开通成功", Toast.LENGTH_SHORT).show();
                getPayMethod();
            }
        }.post(Urls.GetUserOpenTransitCode, mLoginId, mTicket, codeCityCode, new HashMap());
    }

    /**
     * 支付方式：城市的支付方式，地市卡支付按用户在该城市的地市卡逐张列出
     */
    private void getDSPayMethod() {
        // The method list comes from payInfo, so nothing opens until it has loaded.
        if (payInfo == null) {
            return;
        }
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                showPayMethodDialog((List<Map>) result);
            }
        }.post(Urls.GetDSPayMethod, mLoginId, mTicket, codeCityCode, new HashMap());
    }

    /**
     * Card-type ("2") methods expand to one entry per card the user holds in this city; other
     * methods give one entry with an empty card id. names and methods are filled in the same
     * order, so which picks the matching pair. Two methods plus two cards give three entries, and
     * with no cards the card method gives none.
     */
    private void showPayMethodDialog(List<Map> dsCards) {
        List<String> names = new ArrayList<>();
        final List<String[]> methods = new ArrayList<>();//{rideType, cardId}
        for (Map type : (List<Map>) payInfo.get("list")) {
            String payType = (String) type.get("payType");
            if ("2".equals(payType)) {
                for (Map card : dsCards) {
                    names.add(type.get("payName") + "(" + card.get("cardName") + ")");
                    methods.add(new String[]{payType, (String) card.get("cardId")});
                }
            } else {
                names.add((String) type.get("payName"));
                methods.add(new String[]{payType, ""});
            }
        }
        // Empty when the city lists no methods other than card payment and the user has no card
        // there.
        if (names.isEmpty()) {
            Toast.makeText(this, "当前城市暂无可用的支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("选择支付方式")
                .setItems(names.toArray(new String[0]), (dialog, which) -> updatePayMethod(methods.get(which)[0], methods.get(which)[1]))
                .show();
    }

    private void updatePayMethod(String rideType, String id) {
        Map params = new HashMap();
        // cardId is always sent, empty for methods that are not cards.
        params.put("rideType", rideType);
        params.put("cardId", id);
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                //选过支付方式后按服务器的支付方式出码
                from = "";
                Toast.makeText(TransitCodeActivity.this, "支付方式已更换", Toast.LENGTH_SHORT).show();
                getPayMethod();
            }
        }.post(Urls.UpdatePayMethod, mLoginId, mTicket, codeCityCode, params);
    }

    private void showCityDialog() {
        if (payInfo == null) {
            return;
        }
        // Names are built in list order, so which indexes cities directly.
        final List<Map> cities = (List<Map>) payInfo.get("cityList");
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) cities.get(i).get("cityName");
        }
        new AlertDialog.Builder(this)
                .setTitle("切换城市")
                .setItems(names, (dialog, which) -> {
                    from = "";//切换城市后按服务器的支付方式出码
                    codeCityCode = (String) cities.get(which).get("cityCode");
                    tvCitychange.setText((String) cities.get(which).get("cityName"));
                    getPayMethod();
                })
                .show();
    }

    /**
     * true shows the code content and false shows the riding instructions.
     */
    private void showTab(boolean code) {
        tvTransitCode.setSelected(code);
        tvShuaMaChengChe.setSelected(!code);
        llAllView.setVisibility(code ? View.VISIBLE : View.GONE);
        llShuamaChengche.setVisibility(code ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_showPupUp:
                showAlertDialogWarn("1.上车时打开乘车码，对准车载扫码器扫码；\n2.听到提示音即乘车成功，车费从所选支付方式扣除；\n3.二维码请勿截图转发，无法识别时请点击刷新。");
                break;
            case R.id.ll_pay:
            case R.id.tvToChoosePayMethod:
                getDSPayMethod();
                break;
            case R.id.tvLingQianChange:
                // "1" with an empty card switches to the method offered by the tvLingQianChange
                // link (改用零钱支付).
                updatePayMethod("1", "");
                break;
            case R.id.rl_citychange:
                showCityDialog();
                break;
            case R.id.tvTransitCode:
                showTab(true);
                break;
            case R.id.tvShuaMaChengChe:
                showTab(false);
                break;
            case R.id.tvKaiTongCode:
                openTransitCode();
                break;
            case R.id.qrCode:
            // Tapping the code or refresh reloads payInfo, which requests a new code.
            case R.id.refrashCode:
                getPayMethod();
                break;
            case R.id.bulu:
                startActivity(new Intent(this, TransitRidingRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so their callbacks do not update views
        // after destroy.
        OkGo.getInstance().cancelTag(this);
    }
}
