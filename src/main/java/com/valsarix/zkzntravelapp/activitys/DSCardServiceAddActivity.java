package com.valsarix.zkzntravelapp.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.bannerImageLoader.GlideRoundedCornersTransform;
import com.valsarix.zkzntravelapp.utils.MyDialog;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.utils.Utils;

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
    private String comeFrom;
    Dialog dialog;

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
     * 按地区编码请求开卡接口
     */
    private PostRequest<String> postCardCode(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("cardCode", cardCode);
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        return OkGo.<String>post(url)
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(new Gson().toJson(map));
    }

    /**
     * 开卡信息:押金、首充金额;已领过的卡不能再领
     */
    private void getCardService() {
        postCardCode(Urls.Base_Url_register_justify).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, "开卡信息: " + response.body());
                Map map = new Gson().fromJson(response.body(), Map.class);
                String code = (String) map.get("code");
                String msg = (String) map.get("msg");
                if ("000".equals(code)) {
                    Map result = (Map) map.get("result");
                    tvDeposit.setText("押金：" + result.get("deposit") + "元");
                    tvFirstCharge.setText("首次充值不低于" + result.get("firstChargeMoney") + "元");
                    btnLingKa.setEnabled(true);
                } else if ("109".equals(code)) {
                    Utils.getDeviceAuth(DSCardServiceAddActivity.this, msg);
                } else {
                    Toast.makeText(DSCardServiceAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(DSCardServiceAddActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 领卡,成功后回到地市卡列表
     */
    private void lingKa() {
        dialog = MyDialog.getInstance(this);
        dialog.show();
        postCardCode(Urls.lingKaDS).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.dismiss();
                Log.i(TAG, "领卡: " + response.body());
                Map map = new Gson().fromJson(response.body(), Map.class);
                String code = (String) map.get("code");
                String msg = (String) map.get("msg");
                if ("000".equals(code)) {
                    Toast.makeText(DSCardServiceAddActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(DSCardServiceAddActivity.this, DSCardListActivity.class).putExtra("from", comeFrom));
                    finish();
                } else if ("109".equals(code)) {
                    Utils.getDeviceAuth(DSCardServiceAddActivity.this, msg);
                } else {
                    Toast.makeText(DSCardServiceAddActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
                Toast.makeText(DSCardServiceAddActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
