/*
 * Base screen for the app's activities: it registers each activity with AppManager, reads the
 * login id, ticket and current city from shared preferences, sets a status bar with dark icons,
 * and offers two alert dialog helpers. Subclasses can read the protected fields once
 * super.onCreate has run.
 */
package com.valsarix.zkzntravelapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

public class BaseActivity extends AppCompatActivity {
    /**
     * Each of these falls back to an empty string when its preference key is absent, so callers
     * test for empty rather than null.
     */
    protected String mLoginId = "";
    protected String mTicket = "";
    protected String cityCode = "";
    protected String mCityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        loadUserInfo();
        initImmersionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up login or city values saved by another screen while this one was
        // in the background.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the entry here keeps AppManager from holding on to destroyed activities.
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 读取登录信息与当前城市
     */
    private void loadUserInfo() {
        SharedPreferences logininfo = getSharedPreferences("logininfo", MODE_PRIVATE);
        mLoginId = logininfo.getString("loginId", "");
        mTicket = logininfo.getString("ticket", "");
        SharedPreferences location = getSharedPreferences("locaiton", MODE_PRIVATE);
        cityCode = location.getString("cityCode", "");
        mCityName = location.getString("city", "");
    }

    /**
     * 沉浸式状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public void showAlertDialog(String msg) {
        showAlertDialog(msg, false);
    }

    /**
     * @param finish 点击确定后是否关闭当前页面
     */
    public void showAlertDialog(String msg, final boolean finish) {
        // The dialog can't be dismissed by back or outside taps, so the user must press the
        // confirm button, which also closes the page when finish is true.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finish) {
                            finish();
                        }
                    }
                })
                .show();
    }

    public void showAlertDialogWarn(String msg) {
        // Unlike showAlertDialog, this one can be cancelled, and its button has no listener, so
        // pressing it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton("我知道了", null)
                .show();
    }
}
