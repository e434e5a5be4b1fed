/*
 * Base for the transit list pages. A subclass calls the overloaded onCreate with a title and three
 * field keys, fills items from its own requests, then calls showList or showNoNetWork. Tapping the
 * no-network layout calls the subclass's reload. items is shared with the SimpleAdapter, so
 * subclasses change it in place before showList refreshes the adapter.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公交列表页(已开线路、乘车记录)：标题、列表、暂无数据与网络异常(点击重试)
 */
public abstract class TransitListActivity extends BaseActivity {
    protected ListView lv;
    private LinearLayout llNoData;
    private LinearLayout llNoNetWork;
    /**
     * The adapter's data list. Subclasses add and clear entries here and must not replace the
     * list.
     */
    protected final List<Map<String, Object>> items = new ArrayList<>();
    protected SimpleAdapter adapter;

    /**
     * @param keys 列表项三行文字(名称、说明、右侧金额)对应的字段
     */
    protected void onCreate(Bundle savedInstanceState, String title, String... keys) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_list);
        ((TextView) findViewById(R.id.title_name)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        lv = findViewById(R.id.lv);
        llNoData = findViewById(R.id.ll_noData);
        llNoNetWork = findViewById(R.id.ll_noNetWork);
        llNoNetWork.setOnClickListener(v -> reload());
        // keys pair with the three view ids by position. SimpleAdapter reads one key per id, so
        // fewer than three keys fails when a row is bound.
        adapter = new SimpleAdapter(this, items, R.layout.item_transit_list, keys,
                new int[]{R.id.tv_lineName, R.id.tv_lineEnds, R.id.tv_price});
        lv.setAdapter(adapter);
    }

    /**
     * Called when the no-network layout is tapped; subclasses restart from their first page here.
     */
    protected abstract void reload();

    /**
     * The ListView stays visible even when items is empty. The no-data layout is then shown
     * alongside it.
     */
    protected void showList() {
        adapter.notifyDataSetChanged();
        lv.setVisibility(View.VISIBLE);
        llNoNetWork.setVisibility(View.GONE);
        llNoData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides both the list and the no-data layout, so only the retry layout remains.
     */
    protected void showNoNetWork() {
        lv.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
