/*
 * Shows one favorites category of goods as a two-column grid with pull-to-refresh and load-more
 * paging, and reports which item the user opens. onCreateView reads the login and city values from
 * shared preferences, wires the refresh layout and the adapter, and requests page 1. getGoodsData
 * posts the page number, page size and category as JSON. On code "000" it stores the result and
 * signals mHandler, which replaces the list for page 1 or appends to it for later pages, then ends
 * the refresh or load-more animation. The fragment and the adapter share the AllGoods list, so
 * each change to it is followed by notifyDataSetChanged.
 */
package com.valsarix.zkzntravelapp.fragment.subCardCouponFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.utils.CommonUtil;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.MoneyUtils;
import com.valsarix.zkzntravelapp.tb.TaoBaoGoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardFragment extends Fragment {

    /**
     * Category title and id, set only by getInstance; both go into every goods request and every
     * item upload.
     */
    private String mTitle;
    private String mId;

    private RecyclerView rv;
    private AllGoodsAdapter allGoodsAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Updated by setUserVisibleHint and only written to the log.
     */
    private boolean isVisible;

    /**
     * One-based page sent with each goods request. Load-more raises it before the request, and a
     * failed load-more lowers it again, so a failed page 3 leaves it at 2 and the next load-more
     * asks for 3 again.
     */
    private int mPageNo = 1;//当前页数
    /**
     * Passed by reference to the adapter, so the adapter renders exactly this list; it is changed
     * only in mHandler, on the main thread.
     */
    private List<Map> AllGoods = new ArrayList<>();//全部商品数据
    /**
     * Holds the most recent page from the server; the network callback writes it and mHandler
     * reads it after the message arrives.
     */
    private List<Map> resultList;//获取 的数据列表

    /**
     * Message codes for mHandler: the first replaces the list, the second appends to it.
     */
    private final int GetGoods = 10011;//获取商品
    private final int GetGoodsMoreData = 10012;//分页获取商品
    /**
     * Read from shared preferences in onCreateView, with an empty string when a key is absent; the
     * upload request sends them.
     */
    private String phone;
    private String mLoginId;
    private String mTicket;
    private String headImg;
    private String nickName;
    private String cityCode;

    /**
     * Sets the title and id directly on the new instance rather than through arguments.
     */
    public static CardFragment getInstance(String text, String favoritesId) {
        CardFragment fragment = new CardFragment();
        fragment.mTitle = text;
        fragment.mId = favoritesId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflated layout's own layout_* attributes are not applied until a
        // parent adds the view.
        View view = inflater.inflate(R.layout.fragment_card,null);

        //读取存储的用户信息
        SharedPreferences logininfo = getActivity().getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        phone = logininfo.getString("phone", "");
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        headImg = logininfo.getString("headImg", "");
        nickName = logininfo.getString("nickName", "");

        //获取当前城市编码
        SharedPreferences sp = getActivity().getSharedPreferences("locaiton", Context.MODE_PRIVATE);
        // Empty when no city code has been stored; it is sent as the cityCode header of the
        // upload.
        cityCode = sp.getString("cityCode", "");

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh);
        rv = (RecyclerView) view.findViewById(R.id.rView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response go through the replace path in mHandler
                // instead of the append path.
                mPageNo = 1;
                getGoodsData(mTitle,mId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request because getGoodsData reads mPageNo at send time.
                mPageNo++;
                getGoodsData(mTitle,mId);
            }
        });

        //两列网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        // SpaceItemDecoration's even/odd column test relies on this count of two.
        rv.setLayoutManager(gridLayoutManager);

        allGoodsAdapter = new AllGoodsAdapter(getActivity(), AllGoods);
        rv.setAdapter(allGoodsAdapter);
        rv.addItemDecoration(new SpaceItemDecoration(20));//添加空白分割线
        allGoodsAdapter.setItemClickListener(new AllGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // String.valueOf turns a missing key into the text "null" instead of failing.
                String title = String.valueOf(AllGoods.get(position).get("title"));
                String shop_title = String.valueOf(AllGoods.get(position).get("shop_title"));
                String item_id = String.valueOf(AllGoods.get(position).get("item_id"));

                //传递数据到详情页面,序列化
                String json = new Gson().toJson(AllGoods.get(position));
                Intent intent = new Intent(getActivity(),TaoBaoGoodsDetailActivity.class);
                intent.putExtra("data",json);
                startActivity(intent);

                //上传
                uplodeChooseGoods(title,shop_title,item_id);
            }
        });
        Log.d("TAG", "onCreateView: ------"+mTitle+getUserVisibleHint());
        // A rebuilt view starts from the first page, so its first response replaces AllGoods
        // rather than appending to it.
        mPageNo = 1;//视图重建时从第一页重新加载
        getGoodsData(mTitle,mId);
        return view;
    }

    /**
     * Wraps the item's title, shop, id, the category and the user's phone in a {"params": {...}}
     * body and posts it with the stored login and city headers; the success body is ignored and no
     * error handler is set.
     */
    private void uplodeChooseGoods(String title, String shop_title, String item_id) {
        Map<String, Object> paramMap =new HashMap<>();
        paramMap.put("title", title);
        paramMap.put("shopTitle", shop_title);
        paramMap.put("itemId", item_id);
        paramMap.put("favoritesId", mId);
        paramMap.put("favoritesTitle", mTitle);
        paramMap.put("userPhone", phone);

        Map<String, Object> restMap =new HashMap<>();
        restMap.put("params", paramMap);

        String json = new Gson().toJson(restMap);
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example:9020/zkcx_api/taobao/smallDetails");
        postRequest.headers("loginId", mLoginId).headers("ticket", mTicket).headers("cityCode", cityCode).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept only for the log lines in onHiddenChanged and onResume.
        isVisible = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("TAG", "onHiddenChanged:--"+ mTitle +isVisible+"********"+mPageNo+"---------"+hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume:--"+ mTitle +isVisible+"********"+mPageNo);
    }

    /**
     * 获取 商城商品数据
     */
    private void getGoodsData(String title, String favoritesId) {
        Map<String, Object> paramMap =new HashMap<>();
        paramMap.put("pageNo", mPageNo);
        // The page size is sent as the text "10", not as a number.
        paramMap.put("pageSize", "10");
        paramMap.put("favoritesId", favoritesId);
        paramMap.put("favoritesTitle", title);

        Map<String, Object> restMap =new HashMap<>();
        restMap.put("params", paramMap);

        String json = new Gson().toJson(restMap);

        PostRequest<String> postRequest = OkGo.<String>post("https://api.example:9020/zkcx_api/taobao/smalls");
        postRequest.headers("loginId", "").headers("ticket", "").headers("cityCode", "").upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response can arrive after the fragment has left its activity; it is then
                // dropped, and no animation is ended.
                if (getActivity() == null) {
                    return;//页面已关闭
                }
                String result = response.body();
                //解析得到的总的包含两个参数的map
                Gson gson = new Gson();
                // Gson parses numbers in a plain Map as Double, so a numeric code would print as
                // something like 0.0 and fail the "000" text comparison; only a string "000"
                // counts as success.
                Map map = gson.fromJson(result, Map.class);
                String code = String.valueOf(map.get("code"));
                String msg = String.valueOf(map.get("msg"));
                if("000".equals(code)){
                    //获取解析得到的 数据
                    resultList = (List<Map>) map.get("result");
                    // The page number decides which message is sent, so the handler knows whether
                    // to replace or append.
                    if (mPageNo ==1){
                        mHandler.sendEmptyMessage(GetGoods);
                    }else{
                        mHandler.sendEmptyMessage(GetGoodsMoreData);
                    }
                }else {
                    // A non-"000" code shows the server's msg and still ends the running
                    // animation, so the refresh layout does not stay stuck.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            if (mPageNo ==1){
                                refreshLayout.finishRefresh(true);
                            }else{
                                refreshLayout.finishLoadMore(true);
                                mPageNo--;//加载失败，下次仍加载这一页
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (getActivity() == null) {
                    return;//页面已关闭
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        if (mPageNo ==1){
                            refreshLayout.finishRefresh(true);
                        }else{
                            refreshLayout.finishLoadMore(true);
                            mPageNo--;//加载失败，下次仍加载这一页
                        }
                    }
                });
            }
        });
    }

    /**
     * Created while the fragment is initialized on the main thread, so its messages run there, and
     * the adapter and refresh layout are updated on that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //首页商品
                case GetGoods:
                    // An empty first page leaves the current list unchanged and only shows a
                    // notice; the refresh animation ends in both cases.
                    if (resultList.size() == 0) {
                        Toast.makeText(getActivity(), "暂无商品数据", Toast.LENGTH_SHORT).show();
                    } else {
                        AllGoods.clear();
                        AllGoods.addAll(resultList);
                        L.i("okgo","输出数据长度："+resultList.size()+"适配数据长度："+AllGoods.size());
                        allGoodsAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishRefresh(true);
                    break;
                case GetGoodsMoreData:
                    // An empty later page appends nothing, and the load-more animation still ends.
                    if (resultList.size() == 0) {
                        Toast.makeText(getActivity(), "暂无更多商品了...", Toast.LENGTH_SHORT).show();
                    } else {
                        AllGoods.addAll(resultList);
                        L.i("okgo","输出数据长度："+resultList.size()+"适配数据长度："+AllGoods.size());
                        allGoodsAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadMore(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Renders the shared list of item maps as grid cells. The adapter itself is the click listener
     * for every cell, and it recovers the position from the view's tag.
     */
    public static class AllGoodsAdapter extends RecyclerView.Adapter<AllGoodsAdapter.AllGoodsViewHolder> implements View.OnClickListener {
        private List<Map> datas;
        private Activity mContext;
        private OnItemClickListener mItemClickListener;

        public AllGoodsAdapter(Activity context , List<Map> data) {
            datas = data;
            mContext = context;
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The tag is the position from the cell's latest bind, so after recycling it still
                // matches the item shown.
                mItemClickListener.onItemClick((Integer)v.getTag());
            }
        }

        @Override
        public AllGoodsViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taobao_list, parent, false);
            AllGoodsViewHolder vh = new AllGoodsViewHolder(view);
            view.setOnClickListener(this);
            //圆角
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10.0f);
                }
            });
            view.setClipToOutline(true);
            return vh;
        }

        @Override
        public void onBindViewHolder(final AllGoodsViewHolder holder, final int position) {
            // Set on every bind because a recycled view can move to a new position.
            holder.itemView.setTag(position);
            holder.good_title.setText(""+datas.get(position).get("title"));
            // The stored picture URL has no scheme of its own, so "http:" is prefixed; this gives
            // a full address only when the value starts with "//".
            String url = "http:"+datas.get(position).get("pict_url");
            Glide.with(mContext).load(url).into(holder.goods_pic);
            // The coupon amount is shown as the raw map value followed by the currency-coupon
            // suffix, so a missing value shows as "null".
            holder.good_coupon.setText(datas.get(position).get("coupon_amount")+"元券");
            //券后价格=价格-优惠券
            holder.good_after_price.setText(CommonUtil.formatnum(MoneyUtils.subtraction(String.valueOf(datas.get(position).get("zk_final_price")),String.valueOf(datas.get(position).get("coupon_amount")))));
            holder.good_ori_price.setText("¥"+CommonUtil.formatnum(datas.get(position).get("zk_final_price")+""));
            // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
            // strike-through.
            holder.good_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Looks up the five child views once per cell so onBindViewHolder does not search for them
         * on every bind.
         */
        class AllGoodsViewHolder extends RecyclerView.ViewHolder {
            ImageView goods_pic;
            TextView good_title;
            TextView good_coupon;
            TextView good_after_price;
            TextView good_ori_price;
            public AllGoodsViewHolder(View view) {
                super(view);
                goods_pic = (ImageView) view.findViewById(R.id.iv_goods_pic);
                good_title = (TextView) view.findViewById(R.id.tv_good_title);
                good_coupon = (TextView) view.findViewById(R.id.tv_good_coupon);
                good_after_price = (TextView) view.findViewById(R.id.tv_good_after);
                good_ori_price = (TextView) view.findViewById(R.id.tv_good_ori);
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
    //商品之间的间隔
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration  {
        /**
         * Gap in pixels, used as both the bottom and the left offset.
         */
        private int space;
        public SpaceItemDecoration(int space) {
            this.space=space;
        }
        /**
         * With two columns, even adapter positions form the left column. Position 0 gets left 0
         * and bottom 20, and position 1 gets left 20 and bottom 20, so there is a gap between the
         * columns and none at the left edge.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
           // The chained assignment sets both the bottom and the left offset to space before the
           // left column's left offset is cleared.
           outRect.bottom = outRect.left= space;
            //每行两个，左列不留左边距
            if (parent.getChildLayoutPosition(view)%2 == 0) {
                outRect.left = 0;
            }
        }
    }
}
