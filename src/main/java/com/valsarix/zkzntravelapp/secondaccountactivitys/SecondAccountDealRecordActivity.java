/*
 * Shows the second-class account's transaction records. getRecords posts the stored bindMediumid
 * to the queryAccount endpoint, turns each record's fen amount into a signed yuan string, and
 * appends the record to records, which backs the SimpleAdapter. The no-data view is shown only
 * when the list is still empty after the response.
 */
package com.valsarix.zkzntravelapp.secondaccountactivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二类户交易记录(OpenCard/queryAccount的records，金额单位分)
 */
public class SecondAccountDealRecordActivity extends BaseActivity {

    /**
     * Backing list of the adapter. Records are added in place so notifyDataSetChanged picks them
     * up.
     */
    List<Map<String, Object>> records = new ArrayList<>();
    SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_account_deal_record);
        ((TextView) findViewById(R.id.title_name)).setText("交易记录");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // tradeName, tradeTime and the computed money key fill the three text views of each row.
        adapter = new SimpleAdapter(this, records, R.layout.item_dealinfo_rv,
                new String[]{"tradeName", "tradeTime", "money"}, new int[]{R.id.tvCostType, R.id.tvTime, R.id.tvDealPrice});
        ((ListView) findViewById(R.id.lvRecord)).setAdapter(adapter);
        getRecords();
    }

    private void getRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("mediumId", getSharedPreferences("userOpenAccountInfo", MODE_PRIVATE).getString("bindMediumid", ""));
        PostUtils.post(this, Urls.secondQueryAccount, params, new PostUtils.OnResult() {
            @Override
            public void onResult(Object result) {
                DecimalFormat df = new DecimalFormat("0.00");
                for (Map<String, Object> record : (List<Map<String, Object>>) ((Map) result).get("records")) {
                    // amount must be a string in fen, e.g. "1250" becomes 12.5 and is formatted as
                    // "12.50".
                    double yuan = Double.parseDouble((String) record.get("amount")) / 100;
                    // inOut "1" marks income with "+ "; any other value shows "- ", as in "-
                    // 12.50".
                    record.put("money", ("1".equals(record.get("inOut")) ? "+ " : "- ") + df.format(yuan));
                    records.add(record);
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.llNoData).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
