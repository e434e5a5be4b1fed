/*
 * Shows the details of one balance transaction passed in the intent extras under "map" as a
 * SerializableMap. The coded income type is turned into a sign, and the coded pay type into a
 * method name.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.SerializableMap;

import java.util.Map;

/**
 * 零钱交易详情
 */
public class ChangeDealInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tvRandomNo)
    TextView tvRandomNo;
    @BindView(R.id.rl_random)
    RelativeLayout rlRandom;
    @BindView(R.id.tvDealType)
    TextView tvDealType;
    @BindView(R.id.rl_dealType)
    RelativeLayout rlDealType;
    @BindView(R.id.tvDealPrice)
    TextView tvDealPrice;
    @BindView(R.id.rl_dealPrice)
    RelativeLayout rlDealPrice;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.rl_payType)
    RelativeLayout rlPayType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rl_Time)
    RelativeLayout rlTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_deal_info);
        ButterKnife.bind(this);
        titleName.setText("交易详情");

        // Extras must carry a SerializableMap under "map"; missing plain fields display as "null"
        // through concatenation.
        SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("map");
        Map<String, Object> map = serializableMap.getMap();
        tvRandomNo.setText(map.get("orderNo") + "");
        tvDealType.setText(map.get("conreason") + "");
        //收入"1"为+,支出"2"为-
        String incomeType = (String) map.get("incomeType");
        // For example, incomeType "2" with money 5 shows "- 5"; an unknown type shows the amount
        // with no sign.
        String sign = "1".equals(incomeType) ? "+ " : "2".equals(incomeType) ? "- " : "";
        tvDealPrice.setText(sign + map.get("money"));
        //支付方式 1支付宝 2微信,其余为零钱
        String payType = (String) map.get("payType");
        // Any value other than "1" or "2", including null, shows as the balance method.
        tvPayType.setText("1".equals(payType) ? "支付宝" : "2".equals(payType) ? "微信" : "零钱");
        tvTime.setText(map.get("createDate") + "");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
