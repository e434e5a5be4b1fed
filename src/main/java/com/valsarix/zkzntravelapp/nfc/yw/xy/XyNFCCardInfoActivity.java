/*
 * Supplies the Xy read-card and payment screens to the shared NFCCardInfoActivity flow through its
 * two class hooks.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import com.valsarix.zkzntravelapp.nfc.yw.NFCCardInfoActivity;

/**
 * Xy：卡片信息
 */
public class XyNFCCardInfoActivity extends NFCCardInfoActivity {

    @Override
    protected Class<?> readActivity() {
        return XyNFCReadCardActivity.class;
    }

    @Override
    protected Class<?> payActivity() {
        return XyNFCPayMentActivity.class;
    }
}
