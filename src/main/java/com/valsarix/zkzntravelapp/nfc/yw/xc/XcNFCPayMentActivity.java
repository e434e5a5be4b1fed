/*
 * Gives the shared NFCPayMentActivity flow XcNFCWriteCardActivity as its write-card screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import com.valsarix.zkzntravelapp.nfc.yw.NFCPayMentActivity;

/**
 * 许昌：选择金额并支付
 */
public class XcNFCPayMentActivity extends NFCPayMentActivity {

    @Override
    protected Class<?> writeActivity() {
        return XcNFCWriteCardActivity.class;
    }
}
