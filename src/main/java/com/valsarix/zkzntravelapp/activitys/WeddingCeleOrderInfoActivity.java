/*
 * Shows the details of an unpaid wedding-car order from a map passed in the intent, and lets the
 * user either go back or return to payment. The caller must put a SerializableMap under the extra
 * key map, and every field is read from it once in onCreate. Pressing pay sets RESULT_OK before
 * finishing, while back finishes without setting a result. The caller then gets RESULT_CANCELED
 * and can tell the two apart.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
婚车订单详情--未支付
 */
public class WeddingCeleOrderInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tvStartPoint)
    TextView tvStartPoint;
    @BindView(R.id.tvEndPoint)
    TextView tvEndPoint;
    @BindView(R.id.jine_tv)
    TextView jineTv;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.btnToPay)
    Button btnToPay;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvContacts)
    TextView tvContacts;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPersonSum)
    TextView tvPersonSum;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_cele_order_info);
        ButterKnife.bind(this);
        // The extras and the map extra must both be present. Values are shown through string
        // concatenation, so a missing key appears as the text null.
        Map map = ((SerializableMap) getIntent().getExtras().getSerializable("map")).getMap();
        titleName.setText("订单详情");
        tvStartPoint.setText(map.get("startPoint") + "");
        tvEndPoint.setText(map.get("endPoint") + "");
        jineTv.setText("订单金额");
        // money gets a ¥ prefix with no formatting, so 120 shows as ¥120.
        jine.setText("¥" + map.get("money"));
        tvPayStatus.setText(map.get("payStatus") + "");
        tvContacts.setText(map.get("contacts") + "");
        tvPhone.setText(map.get("phone") + "");
        // personNum gets the 人 suffix; for example, 3 shows as 3人.
        tvPersonSum.setText(map.get("personNum") + "人");
        tvCreateTime.setText(map.get("createTime") + "");
    }

    @OnClick({R.id.back, R.id.btnToPay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnToPay) {
            //回到支付页支付
            setResult(RESULT_OK);
        }
        finish();
    }
}
