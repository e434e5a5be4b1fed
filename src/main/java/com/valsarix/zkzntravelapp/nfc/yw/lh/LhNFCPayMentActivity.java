/*
 * Amount picker whose paid orders go to LhNFCWriteCardActivity.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import com.valsarix.zkzntravelapp.nfc.yw.NFCPayMentActivity;

/**
 * 漯河：选择金额并支付
 */
public class LhNFCPayMentActivity extends NFCPayMentActivity {

    @Override
    protected Class<?> writeActivity() {
        return LhNFCWriteCardActivity.class;
    }
}
