package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.CircleFriendsAdapter;
import com.valsarix.zkzntravelapp.utils.RequestUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
圈子：发布者的个人主页及其发布的动态
 */
public class CommentUserCenterActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_portrait)
    ImageView llPortrait;
    @BindView(R.id.ll_userName)
    TextView llUserName;
    @BindView(R.id.fabuSum)
    TextView fabuSum;
    @BindView(R.id.UserRView)
    RecyclerView mRViewUser;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ll_noNetWork)
    LinearLayout llNoNetWork;

    private CircleFriendsAdapter adapter;
    private List<Map> result = new ArrayList<>();
    private String userId;
    private int mPageNo = 1;
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_user_center);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        titleName.setText("个人主页");
        llUserName.setText(getIntent().getStringExtra("userName"));
        String headImg = getIntent().getStringExtra("headImg");
        if (!TextUtils.isEmpty(headImg)) {
            Glide.with(this).load(headImg).into(llPortrait);
        }
        smartrefresh.setOnRefreshLoadMoreListener(this);
        mRViewUser.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleFriendsAdapter(this, result);
        mRViewUser.setAdapter(adapter);
        getUserPublishList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNo = 1;
        getUserPublishList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (result.size() >= total) {
            Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMore();
            return;
        }
        mPageNo++;
        getUserPublishList();
    }

    /*
接口:/circle/getPresonCircleFriendsList
 */
    private void getUserPublishList() {
        Map params = new HashMap();
        params.put("userId", userId);
        RequestUtils.post(this, Urls.GetUserPublishList, params, RequestUtils.page(mPageNo), new RequestUtils.OnResult() {
            @Override
            public void onSuccess(Map map) {
                total = ((Double) ((Map) map.get("page")).get("total")).intValue();
                fabuSum.setText("发布 " + total);
                if (mPageNo == 1) {
                    result.clear();
                }
                result.addAll((List<Map>) map.get("result"));
                adapter.notifyDataSetChanged();
                smartrefresh.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                llNoNetWork.setVisibility(View.GONE);
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
            }

            @Override
            public void onFail() {
                if (mPageNo == 1) {
                    smartrefresh.setVisibility(View.GONE);
                    llNoNetWork.setVisibility(View.VISIBLE);
                } else {
                    mPageNo--;
                }
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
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
        OkGo.getInstance().cancelTag(this);
    }
}
