/*
 * Shows a paid wedding-car order read from a SerializableMap under the intent extra map, with back
 * as the only action. Unlike the other fields, the creation time comes from a separate createTime
 * string extra rather than from the map, so callers must pass both.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.SerializableMap;

import java.util.Map;

/*
婚车订单详情--已支付(交易消息--查看详情)
 */
public class WeddingCeleOrderInfoHasPayActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvStartPoint)
    TextView tvStartPoint;
    @BindView(R.id.tvEndPoint)
    TextView tvEndPoint;
    @BindView(R.id.tvTicketSum)
    TextView tvTicketSum;
    @BindView(R.id.tvCreateTime_two)
    TextView tvCreateTimeTwo;
    @BindView(R.id.tv_jine_two)
    TextView tvJineTwo;
    @BindView(R.id.jine_two)
    TextView jineTwo;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvDeadTime)
    TextView tvDeadTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_cele_order_info_has_pay);
        ButterKnife.bind(this);
        Map map = ((SerializableMap) getIntent().getExtras().getSerializable("map")).getMap();
        titleName.setText("订单详情");
        // Each map value is turned into text by concatenation, so an absent key shows as null.
        tvPayStatus.setText(map.get("payStatus") + "");
        tvStartPoint.setText(map.get("startPoint") + "");
        tvEndPoint.setText(map.get("endPoint") + "");
        // ticketNum is shown as a vehicle count with the 辆 suffix; for example, 2 becomes 2辆.
        tvTicketSum.setText(map.get("ticketNum") + "辆");
        tvCreateTimeTwo.setText(getIntent().getStringExtra("createTime"));
        tvJineTwo.setText("实付金额");
        // money gets a ¥ prefix with no formatting, so 88.5 shows as ¥88.5.
        jineTwo.setText("¥" + map.get("money"));
        tvOrderTime.setText(map.get("orderTime") + "");
        tvDeadTime.setText(map.get("deadTime") + "");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
