/*
 * Shows the first page of news in a two-line list and wires three shortcut views. onCreateView
 * binds the shortcuts and the list, then getNews posts the request; on success the shared news
 * list is refilled in place and the adapter redrawn. Tapping a row reads that row's map and opens
 * the web page with its id, title and image URL.
 */
package com.valsarix.zkzntravelapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现(需登录)：最新新闻，全部新闻、圈子、商城入口(经ActivityUtils打开)
 */
public class DiscoverFragment extends Fragment implements View.OnClickListener {
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced; a
     * new list would not be seen by the adapter.
     */
    private final List<Map<String, Object>> news = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        view.findViewById(R.id.tv_discover_news).setOnClickListener(this);
        view.findViewById(R.id.tv_discover_circle).setOnClickListener(this);
        view.findViewById(R.id.tv_discover_shop).setOnClickListener(this);
        ListView lvNews = view.findViewById(R.id.lv_news);
        // Each row map's title and source values fill the two text lines.
        adapter = new SimpleAdapter(getActivity(), news, android.R.layout.simple_list_item_2,
                new String[]{"title", "source"}, new int[]{android.R.id.text1, android.R.id.text2});
        lvNews.setAdapter(adapter);
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = news.get(position);
                // Concatenating with an empty string turns each value into text, so an absent key
                // is sent as the text null.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("item", "新闻详情")
                        .putExtra("id", map.get("id") + "").putExtra("title", map.get("title") + "")
                        .putExtra("imgsurl", map.get("imgsurl") + ""));
            }
        });
        getNews();
        return view;
    }

    @Override
    public void onClick(View v) {
        // 功能名称即布局中该入口的tag
        ActivityUtils.JumpToFuncationActivity(getActivity(), (String) v.getTag());
    }

    /**
     * 新闻第一页
     */
    private void getNews() {
        RequestUtils.post(getActivity(), Urls.GetNews, new HashMap(), RequestUtils.page(1), new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // Clearing first makes each success replace the rows instead of appending a second
                // copy.
                news.clear();
                news.addAll((List<Map<String, Object>>) map.get("result"));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
