/*
 * Drives a SmartRefreshLayout for a paged list. Pull-to-refresh requests page 1, load-more
 * requests the next page, and each reply's result items are added to the shared list before onPage
 * is called. Requests go through RequestUtils with its fixed page size of 10. The total in the
 * reply's page block decides when load-more stops.
 */
package com.valsarix.zkzntravelapp.utils;

import android.app.Activity;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页列表：下拉刷新取第1页，上拉加载下一页，取完提示"已经是最后一页"
 */
public abstract class MapPager implements OnRefreshLoadMoreListener {
    public final List<Map> list = new ArrayList<>();
    private final Activity activity;
    private final String url;
    private final Map params;
    private final SmartRefreshLayout refreshLayout;
    /**
     * Page number of the last request. It is set back on a failed load-more, so a retry asks for
     * the same page.
     */
    private int mPageNo = 1;
    /**
     * Stays zero until the first reply, so a load-more before any refresh reports the last page.
     */
    private int total;

    public MapPager(Activity activity, String url, Map params, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /** 一页数据已加入 list */
    protected abstract void onPage(int total);

    /** 加载失败，firstPage 为第1页 */
    protected void onFail(boolean firstPage) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPageNo = 1;
        load();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With a total of 23 and 10 items per page, pages 1 to 3 fill 23 items, and the next pull
        // shows the toast.
        if (list.size() >= total) {
            Toast.makeText(activity, "已经是最后一页", Toast.LENGTH_SHORT).show();
            refreshlayout.finishLoadMore();
            return;
        }
        mPageNo++;
        load();
    }

    private void load() {
        RequestUtils.post(activity, url, params, RequestUtils.page(mPageNo), new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                // Gson reads total as a Double, hence the cast followed by intValue.
                total = ((Double) ((Map) map.get("page")).get("total")).intValue();
                if (mPageNo == 1) {
                    // The list is cleared only when page 1 succeeds, so a failed refresh keeps the
                    // old items on screen.
                    list.clear();
                }
                list.addAll((List<Map>) map.get("result"));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                onPage(total);
            }

            @Override
            public void onFail() {
                boolean firstPage = mPageNo == 1;
                if (!firstPage) {
                    mPageNo--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MapPager.this.onFail(firstPage);
            }
        });
    }
}
