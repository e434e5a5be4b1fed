/*
 * Gives the shared NFCPayMentActivity flow XyNFCWriteCardActivity as its write-card screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import com.valsarix.zkzntravelapp.nfc.yw.NFCPayMentActivity;

/**
 * Xy：选择金额并支付
 */
public class XyNFCPayMentActivity extends NFCPayMentActivity {

    @Override
    protected Class<?> writeActivity() {
        return XyNFCWriteCardActivity.class;
    }
}
