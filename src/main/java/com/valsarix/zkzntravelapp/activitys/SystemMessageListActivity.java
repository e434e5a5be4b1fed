/*
 * Lists the user's messages of one category: system (messageType 1, the default) or transaction
 * (2). They are fetched ten per page and shown with pull-to-refresh and load-more. Every fetch
 * goes through getSystemMessageList. Its callback parses the reply into Gson maps and, for a
 * non-empty page, hands it through mList to mHandler, which replaces or extends the result list
 * the adapter reads. mPageNo and total drive paging: each resume or refresh starts at page 1,
 * load-more advances one page, and failures step back. In transaction mode, a row's action button
 * opens a payment or detail screen built from that message's nested data.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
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

/*
消息类别二级页面--交易消息/系统消息
 */
public class SystemMessageListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    public static final String TAG = "MessageTypeActivity";

    @BindView(R.id.m_l_v_messagelist)
    ListView mLVMessagelist;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.ll_no_newwork)
    LinearLayout llNoNetWork;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Created once over result and never replaced; it renders whatever result holds when it is
     * notified.
     */
    private DealMessageAdapter adapter;

    private SharedPreferences logininfo;
    private String cityCode;
    private SharedPreferences locaiton;

    /**
     * The adapter holds this list by reference, so it is only ever changed in place with clear and
     * addAll, never reassigned.
     */
    private List<Map> result = new ArrayList<Map>();
    /**
     * The most recent non-empty page. The network callback sets it, and mHandler copies it into
     * result.
     */
    private List<Map> mList;
    /**
     * Total message count from the server's page object; Gson reads JSON numbers as Double. It
     * stays null until a reply carries a page object.
     */
    private Double total;

    /**
     * 1-based page number sent with each request.
     */
    int mPageNo = 1;

    private int messageType;

    /**
     * Same object as this; used as the Context for intents started inside the anonymous listener.
     */
    private SystemMessageListActivity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        mInstance = SystemMessageListActivity.this;

        // Defaults to 1, system messages. Any value other than 1 or 2 leaves the title as the
        // layout sets it.
        messageType = getIntent().getIntExtra("messageType", 1);
        Log.e(TAG, "onCreate: " + messageType);
        if (messageType == 1) {
            titleName.setText("系统消息");
        } else if (messageType == 2) {
            titleName.setText("交易消息");
        }

        refreshlayout.setOnRefreshLoadMoreListener(this);

        locaiton = getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        // Empty string when no city has been saved. It is still sent, both in the request body and
        // as a header.
        cityCode = locaiton.getString("cityCode", "");
        Log.i("城市信息", "onCreate: " + cityCode);

        logininfo = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        // The login id and ticket are sent as headers on every fetch; missing values become empty
        // strings.
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        Log.i(TAG, "loginId: " + mLoginId);

        adapter = new DealMessageAdapter(result);
        mLVMessagelist.setAdapter(adapter);
        adapter.setItemClickListener(new DealMessageAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position, int id) {
                Log.i("交易消息:", "setOnItemClick: " + result.get(position));
                // Only transaction messages react to the action button; system messages are
                // display-only.
                if (messageType == 2) {
                    Map map = result.get(position);
                    // clickType arrives as a Double because Gson maps JSON numbers that way. 2
                    // opens payment, 3 opens details, and other values do nothing.
                    Double clickType = (Double) map.get("clickType");
                    if (clickType.intValue() == 2) {
                        //跳转购票页面
                        Map weddingData = (Map) map.get("weddingData");
                        Log.i("婚庆支付跳转", "getView: " + weddingData);
                        Intent intent = new Intent(mInstance, BuyTicketActivity.class);
                        // The nested map is wrapped in SerializableMap so it can travel in the
                        // Bundle under the key "map".
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(weddingData);//将map数据添加到封装的myMap中
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", myMap);
                        intent.putExtras(bundle);
                        // Concatenation turns the values into text. A numeric id that Gson parsed
                        // as 12.0 is passed as "12.0", and a missing one as "null".
                        intent.putExtra("id", "" + map.get("id"));
                        intent.putExtra("cityCode", "" + map.get("cityCode"));
                        Log.i("城市代码", "setOnItemClick: " + map.get("cityCode"));
                        mInstance.startActivity(intent);
                    } else if (clickType.intValue() == 3) {
                        //跳转详情页
                        Map weddingPushData = (Map) map.get("weddingPushData");
                        Log.i("婚庆支付跳转", "getView: " + weddingPushData);
                        Intent intent = new Intent(mInstance, WeddingCeleOrderInfoHasPayActivity.class);
                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(weddingPushData);//将map数据添加到封装的myMap中
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("map", myMap);
                        intent.putExtras(bundle);
                        // The detail screen receives the message's createDate under the key
                        // createTime.
                        intent.putExtra("createTime", "" + map.get("createDate"));
                        mInstance.startActivity(intent);
                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including coming back from a payment or detail screen,
        // reloads from page 1 and replaces the list.
        mPageNo = 1;
        getSystemMessageList();
    }

    //上拉加载
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Stops when no total is known yet or every message is already loaded. Example: with total
        // 23 and 20 rows loaded, it asks for page 3. With all 23 loaded, it shows the last-page
        // toast and ends the load-more animation.
        if (total == null || result.size() == total.intValue()) {
            Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
            refreshlayout.finishLoadMore();
            return;
        }
        // Advanced before the request; the callbacks step it back if that page fails.
        mPageNo++;
        getSystemMessageList();
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPageNo = 1;
        getSystemMessageList();
    }

    /*
接口:/user/getMessageList
 */
    private void getSystemMessageList() {
        //结果集参数
        Map<String, Object> map = new HashMap<>();
        // For page 2 the body becomes
        // {"params":{"params":cityCode,"messageType":n},"page":{"pageNo":"2","pageSize":"10"}}.
        map.put("params", cityCode);
        map.put("messageType", messageType);
        //分页参数
        Map<String, String> pageMap = new HashMap<String, String>();
        pageMap.put("pageNo", mPageNo + "");
        pageMap.put("pageSize", "10");

        //请求总参数
        Map<String, Object> reMap = new HashMap<String, Object>();
        reMap.put("params", map);
        reMap.put("page", pageMap);
        String json = new Gson().toJson(reMap);
        // Tagged with this activity so onDestroy can cancel the request if it is still pending.
        OkGo.<String>post("https://appapi.example:9020/zkcx_api/user/getMessageList").tag(this)
                .headers("loginId", mLoginId)
                .headers("ticket", mTicket)
                .headers("cityCode", cityCode)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "onSuccess: " + response.body());

                        Map map = new Gson().fromJson(response.body(), Map.class);
                        // String.valueOf turns a missing code into "null". That matches none of
                        // the codes below, so it takes the failure branch.
                        String code = String.valueOf(map.get("code"));
                        final String msg = String.valueOf(map.get("msg"));
                        if (code.equals("000")) {
                            Map page = (Map) map.get("page");
                            mList = (List<Map>) map.get("result");
                            if (page != null) {
                                // When the reply has no page object, the previous total is kept.
                                total = (Double) page.get("total");
                            }
                            // An empty first page switches to the no-data view. An empty later
                            // page just ends the load-more animation.
                            if (mList.size() == 0) {
                                if (mPageNo == 1) {
                                    refreshlayout.finishRefresh();
                                    refreshlayout.setVisibility(View.GONE);
                                    llNoNetWork.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    refreshlayout.finishLoadMore();
                                }
                                Log.i("消息", "onSuccess: " + msg);
                                Toast.makeText(SystemMessageListActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                if (mPageNo == 1) {
                                    // Page 1 replaces the list and later pages append. The handler
                                    // updates the list and ends the refresh or load-more
                                    // animation.
                                    mHandler.sendEmptyMessage(MESSAGE_GETDATA_SUCCESS);
                                } else {
                                    mHandler.sendEmptyMessage(MESSAGE_GETDATA_More_SUCCESS);
                                }
                            }
                        } else if (code.equals("109")) {
                            if (mPageNo == 1) {
                                refreshlayout.finishRefresh();
                            } else {
                                // Stepping back makes the next load-more request the same page
                                // again.
                                mPageNo--;
                                refreshlayout.finishLoadMore();
                            }
                            Utils.getDeviceAuth(SystemMessageListActivity.this, msg);
                        } else {//失败
                            if (mPageNo == 1) {
                                refreshlayout.setVisibility(View.GONE);
                                llNoNetWork.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                                refreshlayout.finishRefresh();
                            } else {
                                mPageNo--;
                                refreshlayout.finishLoadMore();
                            }

                            SystemMessageListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SystemMessageListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures are handled like an unrecognised code, but with a
                        // fixed network-error toast instead of the server message.
                        if (mPageNo == 1) {
                            refreshlayout.setVisibility(View.GONE);
                            llNoNetWork.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            refreshlayout.finishRefresh();
                        } else {
                            mPageNo--;
                            refreshlayout.finishLoadMore();
                        }
                        SystemMessageListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SystemMessageListActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
    }

    /**
     * Static, so it holds no reference to the activity. Clicks reach the activity only through the
     * listener it is given.
     */
    static class DealMessageAdapter extends BaseAdapter {
        List<Map> data;

        public DealMessageAdapter(List<Map> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list shows as empty rather than failing.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        //接口类
        interface OnItemClickListener {
            /**
             * Receives the row position and the id of the clicked view; the only caller passes
             * rl_to_seeinfo.
             */
            void setOnItemClick(int position, int id);
        }

        /**
         * Set by the activity in onCreate, before any rows are loaded.
         */
        public OnItemClickListener mItemClickListener = null;

        //对外提供一个设置监听器的对象
        public void setItemClickListener(OnItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag; a reused row gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dealmessageinfo_recycler_message, null);
                holder = new ViewHolder();
                holder.mTitle = convertView.findViewById(R.id.title_ll);
                holder.mText = convertView.findViewById(R.id.info_ll);
                holder.mTime = convertView.findViewById(R.id.message_tv);
                holder.mRlToSeeinfo = convertView.findViewById(R.id.rl_to_seeinfo);
                holder.mTvClickType = convertView.findViewById(R.id.tvClickType);
                holder.tvLine = convertView.findViewById(R.id.tv_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Map map = data.get(position);
            // Concatenating with "" turns a missing field into the text "null" instead of
            // throwing.
            holder.mTitle.setText(map.get("title") + "");
            holder.mText.setText(map.get("content") + "");
            holder.mTime.setText(map.get("createDate") + "");

            Double clickType = (Double) map.get("clickType");
            // clickType 1 hides the divider and action row. Types 2 and 3 show them, with a pay
            // label or a view-details label.
            if(clickType.intValue() == 1){
                holder.tvLine.setVisibility(View.GONE);
                holder.mRlToSeeinfo.setVisibility(View.GONE);
            }else if(clickType.intValue() == 2){
                holder.tvLine.setVisibility(View.VISIBLE);
                holder.mRlToSeeinfo.setVisibility(View.VISIBLE);
                holder.mTvClickType.setText("前往支付");
            }else if(clickType.intValue() == 3){
                holder.tvLine.setVisibility(View.VISIBLE);
                holder.mRlToSeeinfo.setVisibility(View.VISIBLE);
                holder.mTvClickType.setText("查看详情");
            }

            Map weddingData = (Map) map.get("weddingData");
            Log.i("婚庆支付跳转判断", "getView: " + weddingData);

            // Set again on every bind so a recycled row reports its current position, not the one
            // it was first created for.
            holder.mRlToSeeinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.setOnItemClick(position, R.id.rl_to_seeinfo);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView mTitle;
            TextView mText;
            TextView mTime;
            RelativeLayout mRlToSeeinfo;
            TextView mTvClickType;
            TextView tvLine;
        }
    }

    /**
     * Message codes for mHandler: page 1 loaded, or a later page loaded.
     */
    public static final int MESSAGE_GETDATA_SUCCESS = 2;
    public static final int MESSAGE_GETDATA_More_SUCCESS = 3;
    /**
     * Created on the main thread when the activity is built, so it handles messages on the main
     * looper. On success, the list and views are changed only here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_GETDATA_SUCCESS://刷新
                    // Clearing and then adding keeps the same list object the adapter holds.
                    result.clear();
                    result.addAll(mList);
                    refreshlayout.setVisibility(View.VISIBLE);
                    llNoNetWork.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishRefresh();
                    break;
                case MESSAGE_GETDATA_More_SUCCESS://加载更多
                    result.addAll(mList);
                    adapter.notifyDataSetChanged();
                    refreshlayout.finishLoadMore();
                    break;
                default:
                    break;
            }
        }

    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so no callback runs against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
