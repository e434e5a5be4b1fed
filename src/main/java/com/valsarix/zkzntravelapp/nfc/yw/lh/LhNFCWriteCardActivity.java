/*
 * Write page that opens LhNFCRechargeSuccActivity after a successful write.
 */
package com.valsarix.zkzntravelapp.nfc.yw.lh;

import com.valsarix.zkzntravelapp.nfc.yw.NFCWriteCardActivity;

/**
 * 漯河：写卡
 */
public class LhNFCWriteCardActivity extends NFCWriteCardActivity {

    @Override
    protected Class<?> succActivity() {
        return LhNFCRechargeSuccActivity.class;
    }
}
