/*
 * Shows the city cards the server returns for the logged-in user in a pull-to-refresh list and
 * lets the user go on to claim one. onCreate binds the views, wraps allList in a DSCardAdapter and
 * requests the list. getDSCardList posts a JSON body with the login headers. On code "000" it
 * stores the returned list in result and signals mHandler, which swaps it into allList and
 * refreshes the adapter. Code "109" goes to Utils.getDeviceAuth; any other code or a network error
 * empties the list and shows the no-network panel. Tapping an unclaimed card opens
 * DSCardServiceAddActivity with that card's values and closes this screen.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DSCardListActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.RView)
    RecyclerView RView;

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.ll_noNetWork)
    LinearLayout llNoNetWork;

    /**
     * The what value of the only message mHandler acts on; messages with any other what are
     * ignored.
     */
    public static final int Message_DSCardList=0;
    private DSCardAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place, never
     * replaced. The adapter keeps the same List object.
     */
    List<Map> allList=new ArrayList<>();
    private String comeFrom;


    /**
     * The no-argument Handler is created with the activity on the main thread. Its messages
     * therefore run there, so view changes and the list swap happen on the main thread even though
     * result was set in a network callback.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==Message_DSCardList){
                // An empty result shows the no-data panel. Either way the no-network panel is
                // hidden, so a successful reload clears an earlier error screen.
                if (result.size()==0){
                    llNoData.setVisibility(View.VISIBLE);
                    llNoNetWork.setVisibility(View.GONE);
                }else {
                    llNoData.setVisibility(View.GONE);
                    llNoNetWork.setVisibility(View.GONE);
                }
                // The list swap and notifyDataSetChanged run in one step on the main thread, so
                // the adapter's count matches allList when it next lays out.
                allList.clear();
                allList.addAll(result);
                smartrefresh.finishRefresh();
                adapter.notifyDataSetChanged();
            }

        }
    };
    /**
     * Latest card list from the server. The success callback writes it and mHandler reads it. It
     * stays null until the first response with code "000".
     */
    private List<Map>result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dscard_list);
        ButterKnife.bind(this);
        titleName.setText("地市卡");
        RView.setLayoutManager(new LinearLayoutManager(this));

       // The from extra is not used here except to be passed on unchanged to the add screen.
       comeFrom = getIntent().getStringExtra("from");

        adapter = new DSCardAdapter(this, allList);
        RView.setAdapter(adapter);
        adapter.setItemClickListener(new  DSCardAdapter.OnItemClickListener(){
            @Override
            public void setOnItemClick(int position, int viewId) {
                switch (viewId){
                    case R.id.tvNoLing:
                        Map map = allList.get(position);
                        Intent intent=new Intent(DSCardListActivity.this,DSCardServiceAddActivity.class);
                        // Values go through "" + value, so a missing key is passed as the text
                        // "null", not as null. The card's areaCode travels under the extra name
                        // cardCode.
                        intent.putExtra("cardCode",""+map.get("areaCode"));
                        intent.putExtra("cardName",""+map.get("cardName"));
                        intent.putExtra("cardImgUrl",""+map.get("cardImgUrl"));
                        intent.putExtra("from",comeFrom);
                        Log.i("卡名称", "setOnItemClick: "+map.get("name"));
                        startActivity(intent);
                        // finish closes this list once the add screen is started, so it is not
                        // kept under that screen.
                        finish();
                        break;
                    case R.id.tvHasLing:
                        Toast.makeText(DSCardListActivity.this, "您已领过该卡", Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        });
        // Pulling to refresh repeats the same request. finishRefresh is called from mHandler and
        // from the two failure paths.
        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDSCardList();
            }
        });
        getDSCardList();
    }

    private void getDSCardList() {
        // The body becomes {"params":{"type":"2"}}, with type sent as a string.
        Map params=new HashMap();
        params.put("type","2");

        Map map=new HashMap();
        map.put("params",params);
        String json = new Gson().toJson(map);

        // tag(this) lets onDestroy cancel this request. The loginId, ticket and cityCode headers
        // come from inherited fields.
        OkGo.<String>post("https://api.example:9020/zkcx_api/rideCard/getCityCard")
                .tag(this)
                .headers("loginId",mLoginId)
                .headers("ticket",mTicket)
                .headers("cityCode",cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Gson parses into a Map, so numbers arrive as Double, nested objects as
                        // Maps and arrays as Lists. code and msg are read as Strings.
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");
                        if (code.equals("000")){
                            // The list is handed over through the result field plus an empty
                            // message, not in the Message, so mHandler reads whatever result holds
                            // when it runs.
                            result = (List<Map>)map.get("result");
                            mHandler.sendEmptyMessage(Message_DSCardList);
                        }else if (code.equals("109")){
                            Utils.getDeviceAuth(DSCardListActivity.this,msg);
                        }
                        else {
                            // runOnUiThread keeps these view changes on the main thread, whichever
                            // thread delivered the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A server error is shown the same way as a network failure:
                                    // the list is emptied and the no-network panel appears, with
                                    // the server's msg as the toast.
                                    allList.clear();
                                    adapter.notifyDataSetChanged();
                                    smartrefresh.finishRefresh();
                                    llNoData.setVisibility(View.GONE);
                                    llNoNetWork.setVisibility(View.VISIBLE);
                                    Toast.makeText(DSCardListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure clears the list and shows the no-network panel, with a
                        // fixed toast text instead of a server message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allList.clear();
                                adapter.notifyDataSetChanged();
                                smartrefresh.finishRefresh();
                                llNoData.setVisibility(View.GONE);
                                llNoNetWork.setVisibility(View.VISIBLE);
                                Toast.makeText(DSCardListActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so a late response is dropped instead of
        // updating views after destroy.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Static, so it holds the activity only through mContext. It renders the List it was given, so
     * changes to allList appear after notifyDataSetChanged.
     */
    static class DSCardAdapter extends RecyclerView.Adapter<DSCardAdapter.DSCardHolder> {

        Activity mContext;

        List<Map> data;

        interface OnItemClickListener {
            public void setOnItemClick(int position, int viewId);
        }

        /**
         * Must be set before any row is tapped, because the row listeners call it directly.
         */
        public OnItemClickListener mItemClickListener = null;

        public void setItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;
        }
        public DSCardAdapter(Activity mContext, List<Map> data) {
            this.mContext = mContext;
            this.data = data;
        }

        @Override
        public DSCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DSCardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lingdscard_rv,parent,false));
        }
        @Override
        public void onBindViewHolder(DSCardHolder holder, final int position) {
            Map map = data.get(position);
            holder.mDSName.setText(""+map.get("cardName"));
            // Gson delivers iscard as a Double, for example 1.0, which intValue turns into 1. A
            // value of 0 shows the claim view and any other value shows the already-claimed view.
            int iscard= ((Double) map.get("iscard")).intValue();
            if (iscard==0){
                holder.mDSNoLing.setVisibility(View.VISIBLE);
                holder.mDSHasLing.setVisibility(View.GONE);
            }else {
                holder.mDSNoLing.setVisibility(View.GONE);
                holder.mDSHasLing.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind, replacing those from the item this holder
            // showed before. Each captures the position of this bind, so the callback reports that
            // row.
            holder.mDSNoLing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.setOnItemClick(position,R.id.tvNoLing);
                }
            });
            holder.mDSHasLing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.setOnItemClick(position,R.id.tvHasLing);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class DSCardHolder extends RecyclerView.ViewHolder{

            ImageView mIvDSCardImg;
            TextView mDSName;
            TextView mDSHasLing;
            TextView mDSNoLing;



            /**
             * The item views are looked up once per holder, so each later bind only sets text,
             * visibility and listeners.
             */
            public DSCardHolder(View itemView) {
                super(itemView);
                mIvDSCardImg = itemView.findViewById(R.id.ivDSCardImg);
                mDSName = itemView.findViewById(R.id.dsName);
                mDSHasLing = itemView.findViewById(R.id.tvHasLing);
                mDSNoLing = itemView.findViewById(R.id.tvNoLing);
            }

        }

    }
}
