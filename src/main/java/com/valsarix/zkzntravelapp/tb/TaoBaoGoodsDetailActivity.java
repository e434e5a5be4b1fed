/*
 * Renders one product passed as JSON in the "data" extra. Gson parses that JSON into an untyped
 * Map, and its fields fill the picture, the titles, the coupon and both prices. The buy button
 * opens the item's coupon link in an outside viewer. The Map is read once in onCreate and captured
 * by the buy listener, so the link is looked up only when the button is tapped.
 */
package com.valsarix.zkzntravelapp.tb;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.utils.CommonUtil;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;

import java.util.Map;

/**
 * 商品详情："data" 为商品的json
 */
public class TaoBaoGoodsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_goods_detail);
        ((TextView) findViewById(R.id.title_name)).setText("商品详情");
        findViewById(R.id.back).setOnClickListener(v -> finish());

        // Gson turns JSON numbers into Double inside an untyped Map, so every value is read
        // through String.valueOf rather than cast to a concrete type.
        final Map goods = new Gson().fromJson(getIntent().getStringExtra("data"), Map.class);
        String price = String.valueOf(goods.get("zk_final_price"));
        String coupon = String.valueOf(goods.get("coupon_amount"));
        Glide.with(this).load("http:" + goods.get("pict_url")).into((ImageView) findViewById(R.id.iv_goods_pic));
        ((TextView) findViewById(R.id.tv_good_title)).setText(String.valueOf(goods.get("title")));
        ((TextView) findViewById(R.id.tv_shop_title)).setText(String.valueOf(goods.get("shop_title")));
        ((TextView) findViewById(R.id.tv_good_coupon)).setText(coupon + "元券");
        ((TextView) findViewById(R.id.tv_good_after)).setText(CommonUtil.formatnum(MoneyUtils.subtraction(price, coupon)));
        TextView ori = (TextView) findViewById(R.id.tv_good_ori);
        ori.setText("¥" + CommonUtil.formatnum(price));
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
        // strike-through that marks the pre-coupon price.
        ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //领券购买：打开商品的领券链接
        findViewById(R.id.tv_buy).setOnClickListener(v -> {
            Object link = goods.get("coupon_click_url");
            // A missing or empty coupon_click_url shows a toast instead of firing a view intent
            // with an empty URI.
            if (link == null || TextUtils.isEmpty(link.toString())) {
                Toast.makeText(this, "该商品暂无购买链接", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.toString())));
        });
    }
}
