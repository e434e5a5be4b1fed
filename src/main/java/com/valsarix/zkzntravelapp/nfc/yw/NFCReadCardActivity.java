/*
 * Read page for the cities. It reuses the Smx read page and request and changes only what happens
 * after a successful read.
 */
package com.valsarix.zkzntravelapp.nfc.yw;

import android.content.Intent;

import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.tech.ApduResponse;
import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;
import com.valsarix.zkzntravelapp.nfc.yw.smx.SmxNFCReadCardActivity;

/**
 * 各市读卡：与三门峡相同的读卡页面和读卡请求，读卡成功后打开本市的卡片信息页面
 */
public abstract class NFCReadCardActivity extends SmxNFCReadCardActivity {

    protected abstract Class<?> cardInfoActivity();

    @Override
    public void onCompleted(ApduResponse response) {
        // The response is cached so the info page can draw it at once; any other response type
        // leaves this page open.
        if (response instanceof CardBaseInfoResponse) {
            ContentManager.getInstance().setNFCCardBaseInfo((CardBaseInfoResponse) response);
            startActivity(new Intent(this, cardInfoActivity()));
            finish();
        }
    }
}
