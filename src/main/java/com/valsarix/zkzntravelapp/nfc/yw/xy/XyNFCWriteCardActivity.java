/*
 * Gives the shared NFCWriteCardActivity flow XyNFCRechargeSuccActivity as its success screen.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xy;

import com.valsarix.zkzntravelapp.nfc.yw.NFCWriteCardActivity;

/**
 * Xy：写卡
 */
public class XyNFCWriteCardActivity extends NFCWriteCardActivity {

    @Override
    protected Class<?> succActivity() {
        return XyNFCRechargeSuccActivity.class;
    }
}
