/*
 * Success page that sends the continue-recharge button back to JzNFCReadCardActivity.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.content.Intent;
import android.view.View;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCRechargeSuccActivity;

/**
 * 焦作：充值成功（余额单位元），继续充值回到焦作读卡
 */
public class JzNFCRechargeSuccActivity extends SmxNFCRechargeSuccActivity {

    @Override
    public void onClick(View v) {
        // Only the continue button is redirected, and this page closes so it leaves the back
        // stack; every other click keeps the parent's handling.
        if (v.getId() == R.id.activity_recharge_success_continueRecharge) {
            startActivity(new Intent(this, JzNFCReadCardActivity.class));
            finish();
        } else {
            super.onClick(v);
        }
    }
}
