/*
 * Lists the bus lines that are open in the current city, using the list shell that
 * TransitListActivity provides. onCreate passes the title and the three map keys each row shows,
 * then loads once. reload posts GetHasOpenLineList and turns each returned line map into a row by
 * adding formatted "lineEnds" and "linePrice" entries. Tapping a row opens the line detail for
 * that row's "lineId".
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已开线路：当前城市已开通的公交线路，点击进入线路详情
 */
public class OpenedLinesActivity extends TransitListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "已开线路", "lineName", "lineEnds", "linePrice");
        // The position indexes items, which reload fills; lineId is cast to String.
        lv.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, TransitHasOpenLineInfoActivity.class)
                .putExtra("lineId", (String) items.get(position).get("lineId"))));
        reload();
    }

    @Override
    protected void reload() {
        new ApiPost(this) {
            @Override
            public void onResult(Object result) {
                // Clearing first means a repeated reload replaces the rows instead of appending to
                // them.
                items.clear();
                for (Map line : (List<Map>) result) {
                    // For example, startPoint A, endPoint B and price 2 give the rows "A → B" and
                    // "票价2元".
                    line.put("lineEnds", line.get("startPoint") + " → " + line.get("endPoint"));
                    line.put("linePrice", "票价" + line.get("price") + "元");
                    items.add(line);
                }
                showList();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                showNoNetWork();
            }
        }.post(Urls.GetHasOpenLineList, mLoginId, mTicket, cityCode, new HashMap());
    }
}
