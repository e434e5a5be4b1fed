/*
 * Runs the home page, which shows the current city, a banner loaded from the server, and a grid of
 * the user's functions followed by "全部". The city text starts from saved preferences and is then
 * updated by location broadcasts. The receiver is registered in onCreateView and unregistered in
 * onDestroyView, so it lives as long as the view does. The function grid is rebuilt from
 * EditFunctionActivity's list in onResume and whenever the fragment is shown again, so edits made
 * on that page appear on return.
 */
package com.valsarix.zkzntravelapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.MainActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.EditFunctionActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.bannerImageLoader.PicassoImageLoader;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;
import com.valsarix.zkzntravelapp.views.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：当前城市(MainActivity定位后广播)、轮播图、我的功能和全部功能(经ActivityUtils打开)
 */
public class CiXingFragment extends Fragment {
    private TextView tvCity;
    private Banner banner;
    /**
     * The grid adapter wraps this same list, so showFunctions edits it in place and then notifies
     * the adapter.
     */
    private final List<String> functions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in the filter reach this receiver, so any action other than the
            // current-city one is the location error.
            if ("com.homefragment.currentcity".equals(intent.getAction())) {
                tvCity.setText(intent.getStringExtra("cityName"));
            } else {
                tvCity.setText("定位失败");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cixing, container, false);
        tvCity = view.findViewById(R.id.tv_city);
        banner = view.findViewById(R.id.banner);
        // Shows the last saved city, or empty text if none is saved, until a broadcast arrives.
        tvCity.setText(getActivity().getSharedPreferences("locaiton", Context.MODE_PRIVATE).getString("city", ""));
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 定位服务未开启时去打开
                if (!MainActivity.isLocationEnabled(getActivity())) {
                    MainActivity.openGpsSettings(getActivity());
                }
            }
        });
        IntentFilter filter = new IntentFilter("com.homefragment.currentcity");
        filter.addAction("com.homefragment.locationerror");
        // Registered on the host activity, so onDestroyView must unregister it through that same
        // activity.
        getActivity().registerReceiver(locationReceiver, filter);

        MyGridView gridFunction = view.findViewById(R.id.grid_function);
        adapter = new ArrayAdapter<>(getActivity(), R.layout.item_function, R.id.tv_function, functions);
        gridFunction.setAdapter(adapter);
        gridFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the functions list, so the last item passes "全部" like any other
                // name.
                ActivityUtils.JumpToFuncationActivity(getActivity(), functions.get(position));
            }
        });
        getBanner();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showFunctions();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showFunctions();
        }
    }

    /**
     * 我的功能(在全部功能中编辑)，最后是"全部"
     */
    private void showFunctions() {
        functions.clear();
        // Cleared first so that repeated calls do not append duplicate entries.
        functions.addAll(EditFunctionActivity.getMyFunctions(getActivity()));
        functions.add("全部");
        adapter.notifyDataSetChanged();
    }

    private void getBanner() {
        RequestUtils.post(getActivity(), Urls.GetBannerData, new HashMap(), null, new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // Each entry supplies imgUrl for the image and url for the click target. images is
                // built in the same order, so a banner position indexes list directly.
                final List<Map> list = (List<Map>) map.get("result");
                List<String> images = new ArrayList<>();
                for (Map item : list) {
                    images.add((String) item.get("imgUrl"));
                }
                banner.setImageLoader(new PicassoImageLoader())
                        .setImages(images)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Opens the entry's url in WebViewActivity, passing "轮播图" as the
                                // item extra.
                                startActivity(new Intent(getActivity(), WebViewActivity.class)
                                        .putExtra("item", "轮播图").putExtra("url", (String) list.get(position).get("url")));
                            }
                        })
                        .start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(locationReceiver);
    }
}
