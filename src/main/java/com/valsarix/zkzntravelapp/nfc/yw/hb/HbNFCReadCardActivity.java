/*
 * Read page built on the card information screen. It starts empty, reads cards with
 * HbNFCCardBaseInfoRequest, and offers no recharge.
 */
package com.valsarix.zkzntravelapp.nfc.yw.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.R;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.ApduRequest;
import com.valsarix.zkzntravelapp.nfc.tech.HbNFCCardBaseInfoRequest;
import com.valsarix.zkzntravelapp.nfc.yw.NFCCardInfoActivity;

/**
 * 鹤壁：读卡。在手机上直接读卡（余额、卡号、交易记录），不经服务器，读到的信息显示在本页
 */
public class HbNFCReadCardActivity extends NFCCardInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which draws any cached card; otherwise a card read
        // earlier would appear.
        ContentManager.getInstance().setNFCCardBaseInfo(null);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText("读卡");
        ((TextView) findViewById(R.id.trade_txt)).setText("请将卡片贴在手机背面NFC感应区");
        // Hides the entry that would call payActivity.
        findViewById(R.id.bt_recharge).setVisibility(View.GONE);
    }

    @Override
    protected ApduRequest readRequest() {
        return new HbNFCCardBaseInfoRequest();
    }

    @Override
    public void onClick(View v) {
        // Back simply closes the page instead of opening readActivity.
        finish();
    }

    @Override
    protected Class<?> readActivity() {
        // Points to this same page.
        return HbNFCReadCardActivity.class;
    }

    /**
     * 鹤壁暂无充值，充值按钮不显示
     */
    @Override
    protected Class<?> payActivity() {
        return null;
    }
}
