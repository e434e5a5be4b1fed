package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.CircleFriendsAdapter;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
圈子：全部动态，下拉刷新/上拉加载
 */
public class AllCityStoryActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout smartrefresh;
    private View llNoData;
    private CircleFriendsAdapter adapter;
    private List<Map> result = new ArrayList<>();
    private int mPageNo = 1;
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_city_story);
        ((TextView) findViewById(R.id.title_name)).setText("圈子");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llNoData = findViewById(R.id.llNoData);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        RecyclerView rView = (RecyclerView) findViewById(R.id.rView);
        rView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleFriendsAdapter(this, result);
        rView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //详情页点赞、评论后回来刷新
        onRefresh(smartrefresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNo = 1;
        getCircleFriendsList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (result.size() >= total) {
            Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMore();
            return;
        }
        mPageNo++;
        getCircleFriendsList();
    }

    /*
接口:/circle/getCircleFriendsList
 */
    private void getCircleFriendsList() {
        RequestUtils.post(this, Urls.HuoQuCircleFriendsList, new HashMap(), RequestUtils.page(mPageNo), new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                total = ((Double) ((Map) map.get("page")).get("total")).intValue();
                if (mPageNo == 1) {
                    result.clear();
                }
                result.addAll((List<Map>) map.get("result"));
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
            }

            @Override
            public void onFail() {
                if (mPageNo > 1) {
                    mPageNo--;
                }
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
