/*
 * Shows one opened line's details, fetched from the server by the lineId extra. onCreate binds the
 * views, links the stations list to an adapter and calls getLineInfo. A result goes to initView,
 * which fills the texts and the station list. A failure or network error instead switches to the
 * empty or no-network layout through showState. Tapping the no-network layout runs getLineInfo
 * again, and onDestroy cancels requests tagged with this activity.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已开线路详情：票价、起止站、夏季/冬季首末班、发车间隔、途经站点
 */
public class TransitHasOpenLineInfoActivity extends BaseActivity {
    LinearLayout back;
    TextView titleName;
    TextView tvLineName;
    TextView tvPrice;
    TextView startPoint;
    TextView endPoint;
    TextView tvTimeSummer;
    TextView tvShouSummer;
    TextView tvMoSummer;
    TextView tvTimeWinner;
    TextView tvShouWinner;
    TextView tvMoWinner;
    TextView tvFacheInterval;
    TextView tvInterval;
    TextView tvStationNumber;
    TextView tvStationsum;
    TextView tvRule;
    ListView lv;//途经站点
    TextView tvType;
    LinearLayout llLvNoData;
    LinearLayout llContent;
    RelativeLayout rlEmpty;
    LinearLayout llNoNetWork;

    /**
     * This list is the adapter's backing list, so initView refills it in place rather than
     * replacing it; a new list object would never reach the adapter.
     */
    private final List<String> stations = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String lineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_has_open_line_info);
        // Fills the view fields declared above. They stay null until this runs, so the title,
        // adapter and click wiring below must come after it.
        ButterKnife.bind(this);
        titleName.setText("线路详情");
        adapter = new ArrayAdapter<>(this, R.layout.item_line_station, stations);
        lv.setAdapter(adapter);
        // Read once here, so every retry sends the same id.
        lineId = getIntent().getStringExtra("lineId");
        // Retry path: the same request is sent again, and showState picks the layout from the new
        // outcome.
        llNoNetWork.setOnClickListener(v -> getLineInfo());
        getLineInfo();
    }

    private void getLineInfo() {
        Map params = new HashMap();
        params.put("lineId", lineId);
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                initView((Map) result);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showState(rlEmpty);
            }

            @Override
            public void onNetError() {
                super.onNetError();
                showState(llNoNetWork);
            }
        }.post(Urls.HasOpenLineInifo, mLoginId, mTicket, cityCode, params);
    }

    /**
     * Keeps exactly one of the three layouts visible. The one passed in is shown and the other two
     * are hidden; for example, showState(rlEmpty) hides both the content and the no-network
     * layout.
     */
    private void showState(View shown) {
        llContent.setVisibility(shown == llContent ? View.VISIBLE : View.GONE);
        rlEmpty.setVisibility(shown == rlEmpty ? View.VISIBLE : View.GONE);
        llNoNetWork.setVisibility(shown == llNoNetWork ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to the content layout first, then copies each response field into its view.
     */
    private void initView(Map result) {
        showState(llContent);
        tvLineName.setText((String) result.get("lineName"));
        tvType.setText((String) result.get("type"));
        // Values are concatenated as they come: a price of 2 shows 票价：2元, and a missing key shows
        // the text null.
        tvPrice.setText("票价：" + result.get("price") + "元");
        startPoint.setText((String) result.get("startPoint"));
        endPoint.setText((String) result.get("endPoint"));
        tvTimeSummer.setText((String) result.get("summerTime"));
        tvShouSummer.setText("首班 " + result.get("summerFirst"));
        tvMoSummer.setText("末班 " + result.get("summerLast"));
        tvTimeWinner.setText((String) result.get("winterTime"));
        tvShouWinner.setText("首班 " + result.get("winterFirst"));
        tvMoWinner.setText("末班 " + result.get("winterLast"));
        // An interval of 10 becomes 10分钟.
        tvInterval.setText(result.get("interval") + "分钟");
        tvRule.setText((String) result.get("rule"));
        stations.clear();
        // The response must carry a stations list. addAll on a missing one throws
        // NullPointerException before the count and list visibility are updated.
        stations.addAll((List<String>) result.get("stations"));
        // Needed because the backing list was changed directly rather than through the adapter.
        adapter.notifyDataSetChanged();
        tvStationsum.setText("共" + stations.size() + "站");
        // An empty station list hides the ListView and shows the no-data layout in its place.
        lv.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
        llLvNoData.setVisibility(stations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests still tagged with this activity, so late callbacks don't update
        // views of a destroyed page.
        OkGo.getInstance().cancelTag(this);
    }
}
