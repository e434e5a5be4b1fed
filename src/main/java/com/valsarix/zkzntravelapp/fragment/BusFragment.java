/*
 * Shows the bus page: three entry buttons pass their view tag to ActivityUtils, and a list shows
 * stations near the last saved location. getNearbyStation posts the saved coordinates, fills the
 * shared stations list that the adapter displays, and toggles the empty-state text. It runs when
 * the view is created and again whenever the fragment is shown after being hidden.
 */
package com.valsarix.zkzntravelapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.RecyclerSubwayAdapter;
import com.valsarix.zkzntravelapp.model.NearByStationBean;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公交：公交服务、乘车码、实时公交入口(经ActivityUtils打开)，以及当前位置的附近站点
 */
public class BusFragment extends Fragment implements View.OnClickListener {
    private TextView tvNoStation;
    /**
     * The adapter is given this same list, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the rows.
     */
    private final List<NearByStationBean.ResultBean> stations = new ArrayList<>();
    private RecyclerSubwayAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus, container, false);
        view.findViewById(R.id.tv_bus_transit).setOnClickListener(this);
        view.findViewById(R.id.tv_bus_code).setOnClickListener(this);
        view.findViewById(R.id.tv_bus_realtime).setOnClickListener(this);
        tvNoStation = view.findViewById(R.id.tv_no_station);
        RecyclerView rvStation = view.findViewById(R.id.rv_station);
        rvStation.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerSubwayAdapter(stations, getActivity());
        rvStation.setAdapter(adapter);
        getNearbyStation();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes when the fragment is shown again, so the stations follow a location saved
            // while it was hidden.
            getNearbyStation();
        }
    }

    @Override
    public void onClick(View v) {
        // 功能名称即布局中该入口的tag
        ActivityUtils.JumpToFuncationActivity(getActivity(), (String) v.getTag());
    }

    /**
     * 按保存的定位获取附近站点
     */
    private void getNearbyStation() {
        SharedPreferences sp = getActivity().getSharedPreferences("SPLocation", Context.MODE_PRIVATE);
        Map<String, Object> params = new HashMap<>();
        // Falls back to empty strings when no location has been saved, so the request is still
        // sent.
        params.put("lat", sp.getString("Latitude", ""));
        params.put("lng", sp.getString("Longitude", ""));
        // The body sent is {"params":{"lat":..., "lng":...}}.
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        OkGo.<String>post(Urls.getNearbyStation)
                .tag(getActivity())
                .upJson(new Gson().toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NearByStationBean bean = new Gson().fromJson(response.body(), NearByStationBean.class);
                        stations.clear();
                        // Only code "000" counts as success; any other code shows the server's
                        // message instead of the empty-list text.
                        if ("000".equals(bean.getCode())) {
                            stations.addAll(bean.getResult());
                            // Set now, but shown only if the result list is empty.
                            tvNoStation.setText("附近暂无站点");
                        } else {
                            tvNoStation.setText(bean.getMsg());
                        }
                        adapter.notifyDataSetChanged();
                        tvNoStation.setVisibility(stations.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Clears earlier results so that old stations are not shown beside the
                        // network error.
                        stations.clear();
                        adapter.notifyDataSetChanged();
                        tvNoStation.setText(R.string.net_error);
                        tvNoStation.setVisibility(View.VISIBLE);
                    }
                });
    }
}
