/*
 * Shows the settings screen: rows that lead to the user info, security, about and account-closing
 * screens, a label with the current cache size, and two confirmation popups. onCreate binds the
 * views and the click handler. After that, every bound row goes through onViewClicked, which
 * either starts another activity or opens a popup. The clear-cache popup wipes the cache, the
 * local database and the "config" preferences. The logout popup wipes those too, along with the
 * stored login, address, card, account and timing preferences, then closes other activities and
 * finishes this one. Both popups share the popupWindow field.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarix.zkzntravelapp.AppManager;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.dbhelper.DBHelper;
import com.valsarix.zkzntravelapp.utils.CacheDataManager;
import com.valsarix.zkzntravelapp.utils.PopUpUtils;

/*
设置页面
 */
public class SettingActivity extends BaseActivity {

    // Views and click handling are wired up by SettingActivity_ViewBinding
    LinearLayout llUserInfo;
    LinearLayout llSafesetting;
    LinearLayout llAboutUs;
    TextView cacheSum;
    LinearLayout rlClearcache;
    Button exitLogin;
    LinearLayout back;
    TextView titleName;

    /**
     * Holds whichever confirmation popup was opened last. The button handlers read it at click
     * time to dismiss it.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the binding looks views up in the window's
        // decor view. The two setText calls below depend on the fields it fills.
        ButterKnife.bind(this);
        titleName.setText("设置");
        // The size is read once here; both popups read it again after they clear the cache.
        cacheSum.setText(CacheDataManager.getTotalCacheSize(this));

    }


    /**
     * Called by the binding's debounced listeners for each of the seven bound ids. The view id
     * picks the action, and an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info://用户信息
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.ll_safesetting://安全设置
                startActivity(new Intent(this, SafeSettingActivity.class));
                break;
            case R.id.ll_about_us://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            // Nothing is cleared until the user confirms in the popup.
            case R.id.rl_clearcache://清除缓存
                showClearCache();
                break;
            case R.id.exitLogin:
                showExitLogin();
                break;
            case R.id.back:
                finish();
                break;
            // The account-closing row has no field of its own, only a click binding.
            case R.id.ll_logoff:
                startActivity(new Intent(this, LogOffAccountActivity.class));
                break;
        }
    }

    private void showClearCache() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_clearcache_pop, null);
        // The popup is kept in the field so both button handlers below can dismiss it.
        popupWindow = PopUpUtils.getPopUp(view, this);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                // The size label is read again after clearing, so it shows what remains rather
                // than the old total.
                CacheDataManager.clearAllCache(SettingActivity.this);
                cacheSum.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));

                // Clear-cache also removes the local database and the "config" preferences, not
                // just cached files.
                DBHelper dbHelper = new DBHelper(SettingActivity.this);
                dbHelper.delDB();

                SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
                // commit() writes synchronously and returns only after the preference file is
                // updated.
                config.edit().clear().commit();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void showExitLogin() {
        View view = LayoutInflater.from(this).inflate(R.layout.delpublish_userinfo_popup, null);
        // The shared popup layout holds two messages. Showing tv_login and hiding tv_del turns it
        // into the logout prompt.
        view.findViewById(R.id.tv_login).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_del).setVisibility(View.GONE);
        popupWindow = PopUpUtils.getPopUp(view, this);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.submitDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录信息
                SharedPreferences logininfo = getSharedPreferences("logininfo", Context.MODE_PRIVATE);
                // Each preference file is emptied with a synchronous commit, so the stored session
                // data is gone before the other activities are closed below.
                logininfo.edit().clear().commit();
                //导航地址
                SharedPreferences navi = getSharedPreferences("naviAddress", Context.MODE_PRIVATE);
                navi.edit().clear().commit();

                SharedPreferences home = getSharedPreferences("homeaddressinfo", Context.MODE_PRIVATE);
                home.edit().clear().commit();

                SharedPreferences company = getSharedPreferences("companyaddressinfo", Context.MODE_PRIVATE);
                company.edit().clear().commit();

                SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
                config.edit().clear().commit();
                //名片
                SharedPreferences smart = getSharedPreferences("QRDSCardInfo", Context.MODE_PRIVATE);
                smart.edit().clear().commit();

                //开户保存信息
                SharedPreferences openaccount = getSharedPreferences("userOpenAccountInfo",Context.MODE_PRIVATE);
                openaccount.edit().clear().commit();

                SharedPreferences showTime = getSharedPreferences("showTime",Context.MODE_PRIVATE);
                showTime.edit().clear().commit();

                // Closes the other open activities except the main one; this screen is finished
                // separately at the end.
                AppManager.getAppManager().finishAllActivityButMain();

                // As with clear-cache, the database and cache are wiped too, and the size label is
                // refreshed afterwards.
                DBHelper dbHelper = new DBHelper(SettingActivity.this);
                dbHelper.delDB();


                CacheDataManager.clearAllCache(SettingActivity.this);
                cacheSum.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));

                // Dismissing first keeps the popup from outliving this activity's window when
                // finish() tears it down.
                popupWindow.dismiss();
                finish();
            }
        });
    }
}
