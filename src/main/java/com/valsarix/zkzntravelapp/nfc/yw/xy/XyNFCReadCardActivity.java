/*
 * Gives the shared NFCReadCardActivity flow XyNFCCardInfoActivity as its card info screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import com.valsarix.zkzntravelapp.nfc.yw.NFCReadCardActivity;

/**
 * Xy：读卡
 */
public class XyNFCReadCardActivity extends NFCReadCardActivity {

    @Override
    protected Class<?> cardInfoActivity() {
        return XyNFCCardInfoActivity.class;
    }
}
