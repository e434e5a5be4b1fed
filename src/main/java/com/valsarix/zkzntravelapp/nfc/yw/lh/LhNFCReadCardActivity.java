/*
 * Read page that opens LhNFCCardInfoActivity after a successful read.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import com.valsarix.zkzntravelapp.nfc.yw.NFCReadCardActivity;

/**
 * 漯河：读卡
 */
public class LhNFCReadCardActivity extends NFCReadCardActivity {

    @Override
    protected Class<?> cardInfoActivity() {
        return LhNFCCardInfoActivity.class;
    }
}
