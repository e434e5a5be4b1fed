/*
 * Gives the shared NFCReadCardActivity flow XcNFCCardInfoActivity as its card info screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import com.valsarix.zkzntravelapp.nfc.yw.NFCReadCardActivity;

/**
 * 许昌：读卡
 */
public class XcNFCReadCardActivity extends NFCReadCardActivity {

    @Override
    protected Class<?> cardInfoActivity() {
        return XcNFCCardInfoActivity.class;
    }
}
