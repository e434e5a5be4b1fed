/*
 * Shows a circle publisher's profile, with name and avatar taken from the intent, above a paged
 * list of that user's posts fetched by "userId". A MapPager subclass drives loading through the
 * SmartRefreshLayout, and its list object is handed to the adapter, so each page callback only has
 * to notify the adapter and switch between the list, empty and no-network views. The adapter must
 * exist before the first onRefresh, because onPage dereferences it.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.adapter.CircleFriendsAdapter;
import com.valsarix.zkzntravelapp.utils.MapPager;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

/*
圈子：发布者的个人主页及其发布的动态
 */
public class CommentUserCenterActivity extends BaseActivity {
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

    /**
     * Created after the pager because it wraps pager.list; onPage reads this field, so it has to
     * be assigned before any page arrives.
     */
    private CircleFriendsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_user_center);
        ButterKnife.bind(this);
        titleName.setText("个人主页");
        llUserName.setText(getIntent().getStringExtra("userName"));
        String headImg = getIntent().getStringExtra("headImg");
        // Glide is only called when an avatar URL was passed; otherwise the portrait keeps
        // whatever the layout defines.
        if (!TextUtils.isEmpty(headImg)) {
            Glide.with(this).load(headImg).into(llPortrait);
        }
        mRViewUser.setLayoutManager(new LinearLayoutManager(this));
        Map params = new HashMap();
        params.put("userId", getIntent().getStringExtra("userId"));
        // The anonymous subclass supplies MapPager's two callbacks; list used inside them is
        // MapPager's own field, the same one given to the adapter.
        MapPager pager = new MapPager(this, Urls.GetUserPublishList, params, smartrefresh) {
            @Override
            protected void onPage(int total) {
                // Shows the total MapPager passes in, e.g. a total of 12 gives "发布 12".
                fabuSum.setText("发布 " + total);
                adapter.notifyDataSetChanged();
                // An empty list hides the refresh layout and shows the no-data view; any
                // successful page also clears an earlier no-network view.
                smartrefresh.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                llNoNetWork.setVisibility(View.GONE);
            }

            @Override
            protected void onFail(boolean firstPage) {
                // A failure on a later page leaves the rows already loaded on screen; only a
                // failed first load replaces them with the no-network view.
                if (firstPage) {
                    smartrefresh.setVisibility(View.GONE);
                    llNoNetWork.setVisibility(View.VISIBLE);
                }
            }
        };
        adapter = new CircleFriendsAdapter(this, pager.list);
        mRViewUser.setAdapter(adapter);
        // Starts the first load by calling the pager's refresh handler directly with the layout.
        pager.onRefresh(smartrefresh);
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
