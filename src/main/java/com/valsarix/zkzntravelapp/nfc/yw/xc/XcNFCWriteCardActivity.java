/*
 * Gives the shared NFCWriteCardActivity flow XcNFCRechargeSuccActivity as the screen to open after
 * a successful recharge.
 */
package com.valsarix.zkzntravelapp.nfc.yw.xc;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.nfc.yw.NFCWriteCardActivity;

/**
 * 许昌：写卡
 */
public class XcNFCWriteCardActivity extends NFCWriteCardActivity {

    TextView titleName;
    RelativeLayout flTickeCardRecharge;
    LinearLayout llProgressPage;

    @Override
    protected Class<?> succActivity() {
        return XcNFCRechargeSuccActivity.class;
    }
}
