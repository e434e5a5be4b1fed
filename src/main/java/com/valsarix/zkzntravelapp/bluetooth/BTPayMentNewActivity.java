/*
 * Runs the same recharge flow, but the result page opens on top of this page, which stays open so
 * the user can recharge again.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import android.content.Intent;

/**
 * 蓝牙读卡器充值：与BTPayMentActivity相同，写卡成功打开的结果页返回时回到本页，可继续充值
 */
public class BTPayMentNewActivity extends BTPayMentActivity {

    @Override
    protected void complete(Intent intent) {
        startActivity(intent.setClass(this, CompleteDeviceActivity.class));
    }
}
