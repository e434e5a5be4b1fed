/*
 * Lists all circle posts, with pull-to-refresh and load-more handled by MapPager. The pager fills
 * its list, which the adapter shares, and its onPage hook refreshes the adapter and shows the
 * empty placeholder when the list has no items. Requests tagged with the activity are cancelled on
 * destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.CircleFriendsAdapter;
import com.valsarix.zkzntravelapp.utils.MapPager;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;

/*
圈子：全部动态，下拉刷新/上拉加载
 */
public class AllCityStoryActivity extends BaseActivity {
    private SmartRefreshLayout smartrefresh;
    private MapPager pager;
    private CircleFriendsAdapter adapter;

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
        final View llNoData = findViewById(R.id.llNoData);
        smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
        RecyclerView rView = (RecyclerView) findViewById(R.id.rView);
        rView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created after the pager because it is built on pager.list; onPage reads
        // the adapter field only when it is called.
        pager = new MapPager(this, Urls.HuoQuCircleFriendsList, new HashMap(), smartrefresh) {
            @Override
            protected void onPage(int total) {
                adapter.notifyDataSetChanged();
                llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        adapter = new CircleFriendsAdapter(this, pager.list);
        rView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //详情页点赞、评论后回来刷新
        pager.onRefresh(smartrefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
