/*
 * Lists the ride records of one city card. The card id and name arrive in the intent;
 * getRidingRecord posts the id through ApiPost, replaces the contents of allList with the result
 * and refreshes RecordAdapter, which holds that same list and renders each map as line, time and
 * amount. A failure shows the no-network view and the message as a toast, and pending requests are
 * cancelled on destroy.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地市卡乘车记录
 */
public class DSCardRidingRecordActivity extends BaseActivity {

    public static final String TAG = "DSCardRidingRecord";

    LinearLayout back;
    TextView titleName;
    RecyclerView rv;
    LinearLayout llNoData;
    LinearLayout llNoNetWork;

    private String mCardId;
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place, never reassigned,
     * so the adapter sees every update.
     */
    List<Map> allList = new ArrayList<>();
    private RecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dscard_riding_record);
        back = findViewById(R.id.back);
        titleName = findViewById(R.id.title_name);
        rv = findViewById(R.id.rv);
        llNoData = findViewById(R.id.llNoData);
        llNoNetWork = findViewById(R.id.ll_noNetWork);
        mCardId = getIntent().getStringExtra("id");
        // A missing "cardName" extra shows as "null乘车记录", since string concatenation prints null.
        titleName.setText(getIntent().getStringExtra("cardName") + "乘车记录");

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this, allList);
        rv.setAdapter(adapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The records are requested only here, once per creation of the screen.
        getRidingRecord();
    }

    private void getRidingRecord() {
        Map<String, Object> params = new HashMap<>();
        params.put("cardId", mCardId);
        // ApiPost is subclassed inline: onResult receives the parsed response, onFail a message;
        // post also sends the login id, ticket and city code held by BaseActivity.
        new ApiPost(this) {
            @Override
            public void onResult(Object r) {
                // Assumes the endpoint returns a list of maps, one per ride.
                List<Map> result = (List<Map>) r;
                // Clear then addAll keeps the list instance the adapter holds, so
                // notifyDataSetChanged is enough.
                allList.clear();
                allList.addAll(result);
                adapter.notifyDataSetChanged();
                llNoNetWork.setVisibility(View.GONE);
                // Zero records shows the empty view; one or more hides it.
                llNoData.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String msg) {
                showNoNetWork(msg);
            }
        }.post(Urls.DSRidingRecord, mLoginId, mTicket, cityCode, params);
    }

    /**
     * Hides the empty view so only the error state shows; rows already in the list are left as
     * they are.
     */
    private void showNoNetWork(String msg) {
        llNoData.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.VISIBLE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Static, so it keeps no hidden reference to the activity; it reaches it only through mContext
     * and reads the list it was given.
     */
    static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

        Context mContext;
        List<Map> data;

        public RecordAdapter(Context mContext, List<Map> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dscard_riding_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            Map map = data.get(position);
            // Concatenating with "" turns a missing key into the text "null" instead of throwing.
            holder.mLineName.setText("" + map.get("lineName"));
            holder.mRideTime.setText("" + map.get("rideTime"));
            // Shown as a deduction, e.g. money 2 displays "-2元".
            holder.mRideMoney.setText("-" + map.get("money") + "元");
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class RecordHolder extends RecyclerView.ViewHolder {
            TextView mLineName;
            TextView mRideTime;
            TextView mRideMoney;

            public RecordHolder(View itemView) {
                super(itemView);
                mLineName = itemView.findViewById(R.id.tvLineName);
                mRideTime = itemView.findViewById(R.id.tvRideTime);
                mRideMoney = itemView.findViewById(R.id.tvRideMoney);
            }
        }
    }
}
