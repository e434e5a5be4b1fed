/*
 * Lists the user's rides page by page, with a footer that loads the next page. onCreate sets the
 * list's title and keys, adds the footer and opens TransitRidingInfoActivity for a tapped record,
 * then calls reload for page 1. getRecords fetches one page, clears items only for page 1, formats
 * each record's amount and uses the page length to decide whether more exists.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘车记录：分页加载(列表底部加载更多)，点击进入乘车详情
 */
public class TransitRidingRecordActivity extends TransitListActivity {
    private static final int PAGE_SIZE = 10;
    private TextView tvLoadMore;
    /**
     * The last page loaded successfully. It changes only in onResult, so a failed load-more
     * retries the same page.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "乘车记录", "busLine", "rideDate", "money");
        // The inflated layout's root must be a TextView for this cast to hold.
        tvLoadMore = (TextView) LayoutInflater.from(this).inflate(R.layout.item_line_station, lv, false);
        tvLoadMore.setOnClickListener(v -> getRecords(pageNum + 1));
        // Added as not selectable, so the item listener never fires for the footer. Item positions
        // therefore match indexes in items, because there is no header.
        lv.addFooterView(tvLoadMore, null, false);
        lv.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, TransitRidingInfoActivity.class)
                .putExtra("recordId", (String) items.get(position).get("recordId"))));
        reload();
    }

    @Override
    protected void reload() {
        getRecords(1);
    }

    private void getRecords(final int page) {
        Map params = new HashMap();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                List<Map> list = (List<Map>) result;
                // A first page replaces the list; later pages are appended to it.
                if (page == 1) {
                    items.clear();
                }
                pageNum = page;
                for (Map record : list) {
                    // An amount of 2.5 becomes - 2.5元, stored under the money key that the third
                    // row text displays.
                    record.put("money", "- " + record.get("realMoney") + "元");
                    items.add(record);
                }
                // A full page means there may be more. For example, 10 of 10 keeps the footer
                // active, and 7 disables it; exactly 10 left costs one extra request that returns
                // an empty page.
                boolean more = list.size() == PAGE_SIZE;
                tvLoadMore.setText(more ? "加载更多" : "没有更多了");
                tvLoadMore.setEnabled(more);
                showList();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                // Only a first-page failure replaces the list. A failed load-more leaves the
                // loaded records and the footer as they were.
                if (page == 1) {
                    showNoNetWork();
                }
            }
        }.post(Urls.RideRecord, mLoginId, mTicket, cityCode, params);
    }
}
