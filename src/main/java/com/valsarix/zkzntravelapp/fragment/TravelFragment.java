/*
 * Runs the travel tab: five shortcut views route through onClick, and a list shows saved route
 * searches. showRecords reloads the records from storage into the list shared with the adapter on
 * resume and whenever the tab is shown again. It also toggles the empty message and sets rowClick,
 * which opens a transit query from the tapped record's start and end.
 */
package com.valsarix.zkzntravelapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsarix.zkzntravelapp.MainActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.adapter.HomeHistoryRecordAdapter;
import com.valsarix.zkzntravelapp.model.NaviRecordBean;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行：按出行方式规划路线、上下班(经ActivityUtils打开)、附近公交(切换到公交页)，以及出行搜索记录
 */
public class TravelFragment extends Fragment implements View.OnClickListener {
    private View tvNoHistory;
    /**
     * Shared with the adapter, so it is refilled in place rather than reassigned.
     */
    private final List<NaviRecordBean> records = new ArrayList<>();
    private HomeHistoryRecordAdapter adapter;
    private final HomeHistoryRecordAdapter.OnItemClickListener rowClick = new HomeHistoryRecordAdapter.OnItemClickListener() {
        @Override
        public void setOnItemClick(int position, int id) {
            // Position indexes records, which matches the adapter rows because both use the same
            // list.
            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("item", "公交换乘")
                    .putExtra("start", records.get(position).getStartAddress())
                    .putExtra("end", records.get(position).getEndAddress()));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel, container, false);
        // All five shortcuts share one listener; onClick tells them apart by id and tag.
        int[] ids = {R.id.tv_travel_transit, R.id.tv_travel_walk, R.id.tv_travel_drive, R.id.tv_travel_company, R.id.tv_travel_bus};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        tvNoHistory = view.findViewById(R.id.tv_no_history);
        RecyclerView rvHistory = view.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeHistoryRecordAdapter(records, getActivity());
        rvHistory.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showRecords();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showRecords();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the bus shortcut switches tabs inside the host; the cast requires the fragment to
        // be hosted by MainActivity, and every other shortcut goes by its tag.
        if (v.getId() == R.id.tv_travel_bus) {
            ((MainActivity) getActivity()).TravelJumpToBusFragment();
        } else {
            // 功能名称即布局中该入口的tag
            ActivityUtils.JumpToFuncationActivity(getActivity(), (String) v.getTag());
        }
    }

    /**
     * 出行搜索记录(路线规划页保存)，点击按该记录的起终点查询公交换乘
     */
    private void showRecords() {
        records.clear();
        // Reloaded on each call so records saved by the route page since the last showing appear;
        // clearing first avoids duplicates.
        records.addAll(NaviRecordBean.load(getActivity()));
        adapter.notifyDataSetChanged();
        // The empty message shows only when no record was loaded.
        tvNoHistory.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setItemClickListener(rowClick);
    }
}
