/*
 * Card information page: the back button opens LhNFCReadCardActivity and the recharge action opens
 * LhNFCPayMentActivity.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import com.valsarix.zkzntravelapp.nfc.yw.NFCCardInfoActivity;

/**
 * 漯河：卡片信息
 */
public class LhNFCCardInfoActivity extends NFCCardInfoActivity {

    @Override
    protected Class<?> readActivity() {
        return LhNFCReadCardActivity.class;
    }

    @Override
    protected Class<?> payActivity() {
        return LhNFCPayMentActivity.class;
    }
}
