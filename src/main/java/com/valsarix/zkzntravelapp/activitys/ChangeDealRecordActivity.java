/*
 * Shows the user's paged balance transactions with running totals, and opens a detail screen for a
 * tapped row. onResume reloads page 1 and the totals. Pull-to-refresh reloads page 1, and
 * load-more requests the next page; both go through getUserChangeDealList, which posts the page
 * number to the server. The OkGo callbacks store the response in result, dealTotal and total, then
 * send a what code to mHandler. mHandler updates allList, the empty and no-network views and the
 * totals, and stops the refresh or load-more animation. allList is shared with RecyclerAdapter, so
 * each change to it is followed by notifyDataSetChanged.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.utils.SerializableMap;
import com.valsarix.zkzntravelapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeDealRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rView)
    RecyclerView rView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvDealinfo)
    TextView tvDealinfo;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llNoNetWork)
    LinearLayout llNoNetWork;
    @BindView(R.id.tvAddPrice)
    TextView tvAddPrice;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.lldealInfo)
    LinearLayout lldealInfo;
    /**
     * allList is the adapter's own backing list, passed by reference in onCreate. It is therefore
     * cleared and refilled in place, never replaced.
     */
    List<Map> allList = new ArrayList<>();
    /**
     * mPageNo starts at 1. In the callbacks it decides whether a response replaces the list or is
     * appended to it.
     */
    int mPageNo = 1;
    /**
     * Handler codes: Message_getList replaces the list with page 1, Message_getList_more appends a
     * later page, and Message_getTotal fills the two totals.
     */
    public static final int Message_getList = 0;
    public static final int Message_getTotal = 1;
    public static final int Message_getList_more = 2;

    /**
     * Created during field initialisation on the activity's thread, so it handles messages on that
     * looper. It reads result and dealTotal, which the callbacks set just before sending.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case Message_getList:
                    // An empty first page shows llNoData. Either branch hides the no-network view.
                    if (result.size() == 0) {
                        llNoNetWork.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoNetWork.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                    }
                    allList.clear();
                    allList.addAll(result);
                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();

                    break;
                case Message_getTotal:
                    // String concatenation shows "null" for an absent key. Gson parses numbers
                    // into a Map as doubles, so 12 is shown as 12.0.
                    totalPrice.setText(dealTotal.get("balance") + "");
                    tvAddPrice.setText(dealTotal.get("money") + "");

                    break;
                case Message_getList_more:

                    // Appending keeps the rows of earlier pages; finishLoadMore then ends the
                    // footer animation.
                    allList.addAll(result);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                    break;


            }
        }
    };

    /**
     * total is the server's total row count, parsed by Gson as a Double. onLoadMore stops once
     * allList holds that many rows.
     */
    private Double total = 0.0;
    private List<Map> result;
    private RecyclerAdapter adapter;
    private Map dealTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_deal_record);
        ButterKnife.bind(this);
        titleName.setText("明细");
        rView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this, allList);
        rView.setAdapter(adapter);
        // Copies the tapped row's map into a SerializableMap under the key "map", so
        // ChangeDealInfoActivity can read it from the intent extras.
        adapter.setItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position, int viewId) {

                Map map = allList.get(position);
                Intent intent = new Intent(ChangeDealRecordActivity.this, ChangeDealInfoActivity.class);
                // Bundle封装数据
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(map);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", serializableMap);
                intent.putExtras(bundle);
                ChangeDealRecordActivity.this.startActivity(intent);
            }
        });
        // Registering this activity sends both the pull-down and pull-up gestures to onRefresh and
        // onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example with total 23: when 23 rows are loaded, the method stops here with a toast. With
        // 20 rows loaded, mPageNo goes from 2 to 3 and the request asks for rows 21 to 30.
        if (allList.size() == total.intValue()) {
            Toast.makeText(this, "无更多数据", Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMore();
            return;
        }
        // mPageNo is raised before the request. Both failure paths lower it again, so the next
        // load-more asks for the same page.
        mPageNo++;
        getUserChangeDealList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success callback send Message_getList, which replaces allList.
        mPageNo = 1;

        getUserChangeDealList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list restarts at page 1, and the totals are fetched again, every time the screen
        // resumes.
        mPageNo = 1;
        this.getUserChangeDealList();
        getUserChangeDealJinE();
    }

    /**
     * 获取零钱交易金额
     */
    private void getUserChangeDealJinE() {
        // Sends only the auth headers, with no body. mLoginId, mTicket and cityCode come from
        // BaseActivity. This request carries no tag, so onDestroy does not cancel it.
        OkGo.<String>post("https://api.example:9020/zkcx_api/perCenter/getDealTotal")
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("零钱交易金额", "onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        // Code "000" is success. "109" hands msg to Utils.getDeviceAuth, and any
                        // other code shows msg in a toast.
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");
                        if ("000".equals(code)) {
                            // A null or empty-string result leaves the totals unchanged and sends
                            // no message.
                            if (map.get("result") != null && !map.get("result").equals("")) {
                                dealTotal = (Map) map.get("result");
                                mHandler.sendEmptyMessage(Message_getTotal);
                            }

                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(ChangeDealRecordActivity.this, msg);
                        } else {
                            // runOnUiThread makes sure the toast is shown on the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(ChangeDealRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeDealRecordActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }


    /**
     * 获取余额交易列表
     */
    private void getUserChangeDealList() {
        // The request body is {"page":{"pageNo":"N","pageSize":"10"}}, with both values sent as
        // strings; page 2, for example, sends pageNo "2".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", "" + mPageNo);
        paramMap.put("pageSize", "10");
        Map<Object, Object> body = new HashMap<>();
        body.put("page", paramMap);
        String json = new Gson().toJson(body);

        // Tagged with this activity so onDestroy can cancel it.
        OkGo.<String>post("https://api.example:9020/zkcx_api/perCenter/getDealDetail")
                .tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("零钱交易列表", "onSuccess: " + response.body());
                        Map map = new Gson().fromJson(response.body(), Map.class);
                        String code = (String) map.get("code");
                        final String msg = (String) map.get("msg");
                        if (code.equals("000")) {
                            // result and total are stored in fields before the message is sent,
                            // and the handler reads them later.
                            result = (List<Map>) map.get("result");
                            Map pageMap = (Map) map.get("page");
                            total = (Double) pageMap.get("total");
                            // The value of mPageNo when the response arrives selects replace for
                            // page 1 or append for any later page.
                            if (mPageNo == 1) {
                                mHandler.sendEmptyMessage(Message_getList);
                            } else {
                                mHandler.sendEmptyMessage(Message_getList_more);
                            }

                        } else if (code.equals("109")) {
                            Utils.getDeviceAuth(ChangeDealRecordActivity.this, msg);
                        } else {
                            // On a server error, page 1 shows the no-network view. A later page
                            // rolls mPageNo back, so the next load-more retries that page.
                            if (mPageNo == 1) {
                                refreshLayout.finishRefresh();
                                llNoData.setVisibility(View.GONE);
                                llNoNetWork.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.finishLoadMore();
                                mPageNo--;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ChangeDealRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure on page 1 also empties the list, so old rows do not
                        // remain behind the no-network view.
                        if (mPageNo == 1) {
                            allList.clear();
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            llNoData.setVisibility(View.GONE);
                            llNoNetWork.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.finishLoadMore();
                            mPageNo--;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ChangeDealRecordActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Being static, it holds the activity only through mContect. It renders the shared list it was
     * given in onCreate.
     */
    static class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.DealViewHolder> {

        Activity mContect;
        List<Map> data;

        public RecyclerAdapter(Activity mContect, List<Map> data) {
            this.mContect = mContect;
            this.data = data;
        }

        /**
         * Looks up the row's four text views and its clickable container once for each inflated
         * row.
         */
        class DealViewHolder extends RecyclerView.ViewHolder {

            TextView mDealType;
            TextView mDealPrice;
            TextView mTime;
            TextView mTotalPrice;
            RelativeLayout mLl;


            public DealViewHolder(View itemView) {
                super(itemView);
                mDealType = (TextView) itemView.findViewById(R.id.tvCostType);
                mDealPrice = (TextView) itemView.findViewById(R.id.tvDealPrice);
                mTime = (TextView) itemView.findViewById(R.id.tvTime);
                mTotalPrice = (TextView) itemView.findViewById(R.id.tvTotalPrice);
                mLl = (RelativeLayout) itemView.findViewById(R.id.ll);

            }
        }


        /**
         * Set by the activity in onCreate, and called when a row's container is clicked.
         */
        public OnItemClickListener mItemClickListener = null;


        /**
         * 点击事件回调接口
         */
        public interface OnItemClickListener {
            void setOnItemClick(int position, int viewId);
        }


        public void setItemClickListener(OnItemClickListener listener) {
            mItemClickListener = listener;

        }

        @Override
        public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false, RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            return new DealViewHolder(LayoutInflater.from(mContect).inflate(R.layout.item_dealinfo_rv, parent, false));
        }

        @Override
        public void onBindViewHolder(final DealViewHolder holder, int position) {
            Map map = data.get(position);
            // Concatenating "" turns an absent key into the text "null" instead of throwing.
            holder.mDealType.setText(map.get("conreason") + "");
            holder.mTime.setText(map.get("createDate") + "");
            holder.mDealPrice.setText(map.get("money") + "");
            String incomeType = (String) map.get("incomeType");

            // incomeType "1" prefixes money with "+ " and "2" prefixes it with "- ". Any other
            // value keeps the plain amount set above; for example, money 5.0 with type "2" shows
            // "- 5.0".
            if (incomeType.equals("1")) {
                holder.mDealPrice.setText("+ " + map.get("money"));
            } else if(incomeType.equals("2")){
                holder.mDealPrice.setText("- " + map.get("money"));
            }

            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position stays right even
                    // if items have shifted since binding.
                    mItemClickListener.setOnItemClick(holder.getAdapterPosition(), R.id.ll);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the list requests tagged with this activity, so their callbacks do not reach the
        // destroyed views.
        OkGo.getInstance().cancelTag(this);

    }
}
