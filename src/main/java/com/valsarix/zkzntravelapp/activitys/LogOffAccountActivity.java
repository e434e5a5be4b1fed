/*
 * Removes the account from this device behind a confirmation dialog. On confirm, logOff clears
 * eight SharedPreferences files, calls AppManager to finish activities, deletes the local database
 * through DBHelper, clears cached data and closes itself. No server request is made here.
 */
package com.valsarix.zkzntravelapp.activitys;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.AppManager;
import com.valsarix.zkzntravelapp.BaseActivity;
import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.dbhelper.DBHelper;
import com.valsarix.zkzntravelapp.utils.CacheDataManager;

/**
 * 注销账号：确认后清除本机的账号信息(同退出登录)
 */
public class LogOffAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_account);
        ((TextView) findViewById(R.id.title_name)).setText("注销账号");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_logoff).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("注销后将清除本机的账号信息，确定注销吗？")
                .setPositiveButton("确定", (dialog, which) -> logOff())
                .setNegativeButton("取消", null)
                .show());
    }

    private void logOff() {
        for (String name : new String[]{"logininfo", "naviAddress", "homeaddressinfo", "companyaddressinfo",
                "config", "QRDSCardInfo", "userOpenAccountInfo", "showTime"}) {
            // commit writes synchronously, so the data is gone before other activities are
            // finished and the database is deleted.
            getSharedPreferences(name, MODE_PRIVATE).edit().clear().commit();
        }
        AppManager.getAppManager().finishAllActivityButMain();
        new DBHelper(this).delDB();
        CacheDataManager.clearAllCache(this);
        finish();
    }
}
