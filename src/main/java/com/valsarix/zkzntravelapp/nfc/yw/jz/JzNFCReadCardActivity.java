/*
 * Read page that opens JzM1CardInfoActivity after a successful read.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import com.valsarix.zkzntravelapp.nfc.yw.NFCReadCardActivity;

/**
 * 焦作：读卡
 */
public class JzNFCReadCardActivity extends NFCReadCardActivity {

    @Override
    protected Class<?> cardInfoActivity() {
        return JzM1CardInfoActivity.class;
    }
}
