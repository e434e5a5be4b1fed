/*
 * Route-search screen with start and end fields, travel-mode tabs, home and company shortcuts and
 * a search history. onCreate picks the first mode from the "style" extra, fills the start from the
 * stored address and loads the history into a RecyclerView. onResume rereads the home and company
 * addresses, so changes saved elsewhere show on return. Places chosen in HomeSearchActivity come
 * back through onActivityResult, and search moves the start/end pair to the top of the history,
 * stores it as JSON and opens the transfer page in WebViewActivity. The selected mode only changes
 * the tab highlight; search does not read it.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.Poi;
import com.google.gson.Gson;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.HomeHistoryRecordAdapter;
import com.valsarix.zkzntravelapp.model.NaviRecordBean;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 出行路线：起点（默认当前位置）、终点、出行方式、家和公司快捷地址、搜索记录。
 * 搜索时记录起终点，并打开公交换乘页面。
 */
public class TrafficTransferSearchActivity extends BaseActivity {
    @BindView(R.id.edit_destination)
    TextView mEndPoint;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_transit)
    ImageView ivTransit;
    @BindView(R.id.tv_transit)
    TextView tvTransit;
    @BindView(R.id.ll_transit)
    LinearLayout llTransit;
    @BindView(R.id.iv_cycle)
    ImageView ivCycle;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.ll_cycle)
    LinearLayout llCycle;
    @BindView(R.id.iv_walk)
    ImageView ivWalk;
    @BindView(R.id.tv_walk)
    TextView tvWalk;
    @BindView(R.id.ll_walk)
    LinearLayout llWalk;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.mylocation)
    TextView mStartPoint;
    @BindView(R.id.tv_home_address)
    TextView tvhomeAddress;
    @BindView(R.id.tv_company_address)
    TextView tvcompanyAddress;
    @BindView(R.id.recycler_record)
    RecyclerView recycler;
    @BindView(R.id.iv_modify_home)
    ImageView modifyHome;
    @BindView(R.id.iv_modify_company)
    ImageView modifyCompany;
    @BindView(R.id.recycler_transit)
    ListView recyclerTransit;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_shuamaRiding)
    LinearLayout llShuamaRiding;

    /**
     * The request code tells onActivityResult which field the returned place fills.
     */
    private static final int REQUEST_START = 1;
    private static final int REQUEST_END = 2;

    /**
     * An empty string means the address is not set yet; this decides whether a shortcut tap fills
     * the end point or opens address setting.
     */
    private String homeAddress, companyAddress;
    /**
     * The same list object is given to the adapter, so the changes made in search appear after
     * notifyDataSetChanged; the newest record is at index 0.
     */
    private List<NaviRecordBean> recordList;
    private HomeHistoryRecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_transfer_search);
        ButterKnife.bind(this);

        String style = getIntent().getStringExtra("style");
        // "导航" selects 驾车 and "步行" selects 步行; any other value, including a missing extra, selects
        // 公交.
        selectMode("导航".equals(style) ? "驾车" : "步行".equals(style) ? "步行" : "公交");

        SharedPreferences sp = getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        // The start defaults to the last stored address, or stays empty when none was saved.
        mStartPoint.setText(sp.getString("address", ""));

        recordList = NaviRecordBean.load(this);
        recordAdapter = new HomeHistoryRecordAdapter(recordList, this);
        recordAdapter.setItemClickListener(new HomeHistoryRecordAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position, int id) {
                // Tapping a record only refills both fields; the search starts from the search
                // button, and the id argument is not used.
                mStartPoint.setText(recordList.get(position).getStartAddress());
                mEndPoint.setText(recordList.get(position).getEndAddress());
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(recordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are the keys MapChooseAddressActivity commits, so rereading them on each resume
        // shows a home or company address saved while this screen was in the background.
        homeAddress = getSharedPreferences("homeaddressinfo", Context.MODE_PRIVATE).getString("homeAddress", "");
        companyAddress = getSharedPreferences("companyaddressinfo", Context.MODE_PRIVATE).getString("companyAddress", "");
        tvhomeAddress.setText(TextUtils.isEmpty(homeAddress) ? "设置家的地址" : homeAddress);
        tvcompanyAddress.setText(TextUtils.isEmpty(companyAddress) ? "设置公司地址" : companyAddress);
    }

    /**
     * 选中出行方式：公交、骑行、步行、驾车
     */
    private void selectMode(String mode) {
        // Each icon and label pair is selected only for the matching mode, so one mode is
        // highlighted; an unknown string clears all four.
        ivTransit.setSelected("公交".equals(mode));
        tvTransit.setSelected("公交".equals(mode));
        ivCycle.setSelected("骑行".equals(mode));
        tvCycle.setSelected("骑行".equals(mode));
        ivWalk.setSelected("步行".equals(mode));
        tvWalk.setSelected("步行".equals(mode));
        ivCar.setSelected("驾车".equals(mode));
        tvCar.setSelected("驾车".equals(mode));
    }

    @OnClick({R.id.edit_destination, R.id.iv_change, R.id.iv_search, R.id.ll_transit, R.id.ll_cycle, R.id.ll_walk,
            R.id.ll_car, R.id.mylocation, R.id.tv_home_address, R.id.tv_company_address, R.id.iv_modify_home,
            R.id.iv_modify_company, R.id.back, R.id.ll_shuamaRiding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_destination:
                // Both fields open HomeSearchActivity, and only the request code differs.
                startActivityForResult(new Intent(this, HomeSearchActivity.class), REQUEST_END);
                break;
            case R.id.mylocation:
                startActivityForResult(new Intent(this, HomeSearchActivity.class), REQUEST_START);
                break;
            case R.id.iv_change:
                // The start text is held first so the two fields can swap values.
                CharSequence start = mStartPoint.getText();
                mStartPoint.setText(mEndPoint.getText());
                mEndPoint.setText(start);
                break;
            case R.id.iv_search:
                search();
                break;
            case R.id.ll_transit:
                selectMode("公交");
                break;
            case R.id.ll_cycle:
                selectMode("骑行");
                break;
            case R.id.ll_walk:
                selectMode("步行");
                break;
            case R.id.ll_car:
                selectMode("驾车");
                break;
            case R.id.tv_home_address:
                // With no home address the tap opens setting (type 1); otherwise it only fills the
                // end point and does not search.
                if (TextUtils.isEmpty(homeAddress)) {
                    modifyAddress(1);
                } else {
                    mEndPoint.setText(homeAddress);
                }
                break;
            case R.id.tv_company_address:
                if (TextUtils.isEmpty(companyAddress)) {
                    modifyAddress(2);
                } else {
                    mEndPoint.setText(companyAddress);
                }
                break;
            case R.id.iv_modify_home:
                modifyAddress(1);
                break;
            case R.id.iv_modify_company:
                modifyAddress(2);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_shuamaRiding:
                // The riding code needs a login, so an empty login id goes to the login entry
                // instead.
                if (TextUtils.isEmpty(mLoginId)) {
                    startActivity(new Intent(this, LoginEntryActivity.class));
                } else {
                    // "点击公交码" is not "地市卡", so TransitCodeActivity shows the payment method stored
                    // on the server rather than one fixed card.
                    startActivity(new Intent(this, TransitCodeActivity.class)
                            .putExtra("flag", "公交码").putExtra("from", "点击公交码"));
                }
                break;
        }
    }

    /**
     * 设置家(1)或公司(2)的地址，返回后在 onResume 中显示
     */
    private void modifyAddress(int modifyType) {
        // Started without waiting for a result; the new address shows through onResume.
        startActivity(new Intent(this, HomeAndCompanyAddressSearchActivity.class).putExtra("modifyType", modifyType));
    }

    /**
     * 记录本次起终点，打开公交换乘页面
     */
    private void search() {
        String start = mStartPoint.getText().toString();
        String end = mEndPoint.getText().toString();
        // When either field is empty nothing is recorded; the start is empty when no location
        // address was stored.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "请选择起点和终点", Toast.LENGTH_SHORT).show();
            return;
        }
        // Walking backwards keeps removals from shifting indices that are still to be checked; all
        // copies of the same pair go. For example, [A→B, C→D, A→B] searching A→B removes index 2
        // and then index 0, and the insert below gives [A→B, C→D].
        for (int i = recordList.size() - 1; i >= 0; i--) {
            if (recordList.get(i).getStartAddress().equals(start) && recordList.get(i).getEndAddress().equals(end)) {
                recordList.remove(i);
            }
        }
        // The newest pair goes in front; the list has no size limit here.
        recordList.add(0, new NaviRecordBean(start, end));
        recordAdapter.notifyDataSetChanged();
        // The whole list is rewritten as JSON under "naviRecord"; commit writes it before the next
        // screen opens.
        getSharedPreferences("naviAddress", Context.MODE_PRIVATE).edit()
                .putString("naviRecord", new Gson().toJson(recordList)).commit();

        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("item", "公交换乘").putExtra("start", start).putExtra("end", end));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves both fields unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the place name is kept; the Poi's coordinates are not used on this screen.
        Poi poi = data.getParcelableExtra("poi");
        if (requestCode == REQUEST_START) {
            mStartPoint.setText(poi.getName());
        } else if (requestCode == REQUEST_END) {
            mEndPoint.setText(poi.getName());
        }
    }
}
