/*
 * Supplies the Xc read-card and payment screens to the shared NFCCardInfoActivity flow through its
 * two class hooks.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import com.valsarix.zkzntravelapp.nfc.yw.NFCCardInfoActivity;

/**
 * 许昌：卡片信息
 */
public class XcNFCCardInfoActivity extends NFCCardInfoActivity {

    @Override
    protected Class<?> readActivity() {
        return XcNFCReadCardActivity.class;
    }

    @Override
    protected Class<?> payActivity() {
        return XcNFCPayMentActivity.class;
    }
}
