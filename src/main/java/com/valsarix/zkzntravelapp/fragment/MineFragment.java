/*
 * Shows the signed-in user's header and routes taps on the profile page. getUserInfo runs on
 * resume, when the fragment is shown again and on pull-to-refresh; it reads the login prefs, shows
 * a signed-out header and stops the refresh when there is no login id, and otherwise shows the
 * cached nickname and posts for fresh details. onViewClicked opens some entries at once and checks
 * mLoginId before the rest, so it relies on getUserInfo having set that field.
 */
package com.valsarix.zkzntravelapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.activitys.AboutUsActivity;
import com.valsarix.zkzntravelapp.activitys.BalenceChangeActivity;
import com.valsarix.zkzntravelapp.activitys.LoginEntryActivity;
import com.valsarix.zkzntravelapp.activitys.SettingActivity;
import com.valsarix.zkzntravelapp.activitys.SystemMessageListActivity;
import com.valsarix.zkzntravelapp.activitys.UserInfoActivity;
import com.valsarix.zkzntravelapp.activitys.UserProtraitModifyActivity;
import com.valsarix.zkzntravelapp.activitys.WebViewActivity;
import com.valsarix.zkzntravelapp.utils.ActivityUtils;
import com.valsarix.zkzntravelapp.utils.ApiPost;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * 我的：头像、昵称、实名状态、积分(下拉刷新)，以及设置、钱包、消息、客服等入口；未登录时需登录的入口打开登录
 */
public class MineFragment extends Fragment {
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.ll_mycollect)
    LinearLayout llMycollect;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.iv_protrait)
    ImageView ivProtrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIsRealName)
    TextView tvIsRealName;
    @BindView(R.id.ll_YiKaTong)
    LinearLayout llYiKaTong;
    @BindView(R.id.userinfo)
    LinearLayout userinfo;
    @BindView(R.id.swipeRLayout)
    SmartRefreshLayout swipeRLayout;
    @BindView(R.id.tv_mine_integral)
    TextView tvMineIntegral;

    private Unbinder unbinder;
    /**
     * Set by each getUserInfo call from the login prefs; it is null before the first call, which
     * TextUtils.isEmpty also treats as signed out.
     */
    private String mLoginId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A pull reloads the same data as onResume; getUserInfo stops the refresh spinner on both
        // of its paths.
        swipeRLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUserInfo();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * 用户信息(含实名状态、积分)；未登录时显示登录入口
     */
    private void getUserInfo() {
        SharedPreferences logininfo = getActivity().getSharedPreferences("logininfo", Context.MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        String ticket = logininfo.getString("ticket", "");
        String cityCode = getActivity().getSharedPreferences("locaiton", Context.MODE_PRIVATE).getString("cityCode", "");
        // Reset to the default first so a previous user's picture does not stay when the new
        // answer has no headImg or its download fails.
        ivProtrait.setImageResource(R.drawable.default_protrait);
        if (TextUtils.isEmpty(mLoginId)) {
            tvName.setText("登录/注册");
            tvIsRealName.setText("");
            tvMineIntegral.setText("积分 --");
            // Without this the pull spinner would keep running, since no request is made on this
            // path.
            swipeRLayout.finishRefresh();
            return;
        }
        // The cached nickname shows until the server answer replaces it.
        tvName.setText(logininfo.getString("nickName", ""));
        new ApiPost(getActivity()) {
            @Override
            public void onAnswer() {
                // Stops the pull spinner once ApiPost reports an answer.
                swipeRLayout.finishRefresh();
            }

            @Override
            public void onResult(Object result) {
                Map map = (Map) result;
                tvName.setText((String) map.get("nickName"));
                // Only the string 1 counts as verified; any other value, including a missing one,
                // shows unverified.
                tvIsRealName.setText("1".equals(map.get("isRealName")) ? "已实名" : "未实名");
                tvMineIntegral.setText("积分 " + map.get("integral"));
                String headImg = (String) map.get("headImg");
                if (!TextUtils.isEmpty(headImg)) {
                    // The avatar is fetched as a bitmap in a second request tagged with the
                    // activity and is set only on success, so a failed download leaves the
                    // default.
                    OkGo.<Bitmap>get(headImg).tag(getActivity()).execute(new BitmapCallback() {
                        @Override
                        public void onSuccess(Response<Bitmap> response) {
                            ivProtrait.setImageBitmap(response.body());
                        }
                    });
                }
            }
        }.post(Urls.GetUserInfo, mLoginId, ticket, cityCode, new HashMap());
    }

    @OnClick({R.id.setting, R.id.ll_mycollect, R.id.ll_gift, R.id.iv_protrait, R.id.ll_YiKaTong, R.id.userinfo,
            R.id.tv_mine_integral, R.id.ll_aboutus, R.id.ll_ai, R.id.ll_message, R.id.ll_minefunc_shop,
            R.id.ll_union_card, R.id.ll_ecard_deal, R.id.ll_mine_cardcoupon, R.id.rl_mine_info})
    void onViewClicked(View view) {
        // Entries in this first switch open without a login check; each returns so the login test
        // below is skipped.
        switch (view.getId()) {
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                return;
            case R.id.ll_aboutus:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                return;
            case R.id.ll_mycollect:
            case R.id.ll_gift:
            case R.id.ll_ai:
            case R.id.ll_minefunc_shop:
            case R.id.ll_union_card:
            case R.id.ll_mine_cardcoupon:
                // 功能名称即布局中该入口的tag，登录由ActivityUtils判断
                ActivityUtils.JumpToFuncationActivity(getActivity(), (String) view.getTag());
                return;
        }
        // The remaining entries need a login; when mLoginId is empty or not yet loaded they open
        // the login screen instead.
        if (TextUtils.isEmpty(mLoginId)) {
            startActivity(new Intent(getActivity(), LoginEntryActivity.class));
            return;
        }
        // Only entries not handled above reach here; default catches the two header ids, userinfo
        // and rl_mine_info.
        switch (view.getId()) {
            case R.id.iv_protrait:
                startActivity(new Intent(getActivity(), UserProtraitModifyActivity.class));
                break;
            case R.id.ll_YiKaTong:
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("item", "漯河企业一卡通"));
                break;
            case R.id.tv_mine_integral:
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("item", "积分"));
                break;
            case R.id.ll_message:
                startActivity(new Intent(getActivity(), SystemMessageListActivity.class));
                break;
            case R.id.ll_ecard_deal:
                startActivity(new Intent(getActivity(), BalenceChangeActivity.class));
                break;
            default:
                // 头部信息、个人信息
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed; onCreateView binds them again.
        unbinder.unbind();
    }
}
