/*
 * Opens an electronic bus card for a region. The card code, name, image and origin come from the
 * intent; getCardService fetches the deposit and first-charge rules for that code and only then
 * enables the claim button. Claiming posts the same code, then opens DSCardListActivity with the
 * origin passed along and closes this screen. Both requests go through PostUtils with a lambda as
 * the success callback, and pending ones are cancelled on destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.bannerImageLoader.GlideRoundedCornersTransform;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通电子公交卡:展示卡的押金、首充规则,领取后回到地市卡列表
 */
public class DSCardServiceAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "DSCardServiceAdd";

    LinearLayout back;
    TextView titleName;
    ImageView ivCardImg;
    TextView tvCardName;
    TextView tvDeposit;
    TextView tvFirstCharge;
    Button btnLingKa;

    private String cardCode;//地区编码
    /**
     * Not used on this screen except to be forwarded to the card list after a successful claim; it
     * may be null.
     */
    private String comeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dscard_service_add);
        back = findViewById(R.id.back);
        titleName = findViewById(R.id.title_name);
        ivCardImg = findViewById(R.id.ivCardImg);
        tvCardName = findViewById(R.id.tvCardName);
        tvDeposit = findViewById(R.id.tvDeposit);
        tvFirstCharge = findViewById(R.id.tvFirstCharge);
        btnLingKa = findViewById(R.id.btnLingKa);
        titleName.setText("开通电子公交卡");

        cardCode = getIntent().getStringExtra("cardCode");
        comeFrom = getIntent().getStringExtra("from");
        tvCardName.setText(getIntent().getStringExtra("cardName"));
        String cardImgUrl = getIntent().getStringExtra("cardImgUrl");
        // With a URL the image gets corners rounded with 30 and the card background as placeholder
        // and error image; without one the background is loaded directly.
        if (cardImgUrl != null && !TextUtils.isEmpty(cardImgUrl)) {
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(30,
                    GlideRoundedCornersTransform.CornerType.ALL)).error(R.mipmap.img_card_bg).placeholder(R.mipmap.img_card_bg);
            Glide.with(this).load(cardImgUrl).apply(options).into(ivCardImg);
        } else {
            Glide.with(this).load(R.mipmap.img_card_bg).into(ivCardImg);
        }

        //取到开卡信息后才能领取
        btnLingKa.setEnabled(false);
        back.setOnClickListener(this);
        btnLingKa.setOnClickListener(this);
        // The button stays disabled if this request never succeeds, since only its success
        // callback enables it.
        getCardService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnLingKa:
                lingKa();
                break;
        }
    }

    /**
     * 开卡信息:押金、首充金额;已领过的卡不能再领
     */
    private void getCardService() {
        // The result is read as a map; values are printed by concatenation, e.g. deposit 20 shows
        // "押金：20元" and firstChargeMoney 10 shows "首次充值不低于10元".
        PostUtils.post(this, Urls.Base_Url_register_justify, cardCodeParams(), r -> {
            Map result = (Map) r;
            tvDeposit.setText("押金：" + result.get("deposit") + "元");
            tvFirstCharge.setText("首次充值不低于" + result.get("firstChargeMoney") + "元");
            btnLingKa.setEnabled(true);
        });
    }

    /**
     * 领卡,成功后回到地市卡列表
     */
    private void lingKa() {
        PostUtils.post(this, Urls.lingKaDS, cardCodeParams(), r -> {
            Toast.makeText(DSCardServiceAddActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
            // Forwards the original "from" extra so the card list receives the same value this
            // screen was opened with.
            startActivity(new Intent(DSCardServiceAddActivity.this, DSCardListActivity.class).putExtra("from", comeFrom));
            // Closing this screen means pressing back on the card list does not return to the
            // claim page.
            finish();
        });
    }

    /**
     * Builds a fresh map on each call; both requests send only the card code.
     */
    private Map<String, Object> cardCodeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardCode", cardCode);
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so late callbacks don't touch a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
