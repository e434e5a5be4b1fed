/*
 * Displays the name, number and balance of one card passed in the intent extras under "map" as a
 * SerializableMap; it makes no network calls.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.SerializableMap;

import java.util.Map;

/**
 * 卡券详情:H5页面传来的一张卡(Bundle "map")
 */
public class CardBagsInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bags_info);
        ((TextView) findViewById(R.id.title_name)).setText("卡券详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The launching intent must carry extras with a SerializableMap under "map". Values are
        // rendered by string concatenation, so an absent key shows as "null".
        Map<String, Object> map = ((SerializableMap) getIntent().getExtras().get("map")).getMap();
        ((TextView) findViewById(R.id.tv_card_name)).setText(map.get("cardName") + "");
        ((TextView) findViewById(R.id.tvIcCardNo)).setText("卡号：" + map.get("cardNo"));
        ((TextView) findViewById(R.id.tvCardBalance)).setText("余额：" + map.get("cardBalance") + "元");
    }
}
