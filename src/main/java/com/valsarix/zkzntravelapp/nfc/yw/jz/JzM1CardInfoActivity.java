/*
 * Card information page: the back button opens JzNFCReadCardActivity and the recharge action opens
 * JzM1ChongZhiActivity, while reading and display work as in the parent.
 */
package com.valsarix.zkzntravelapp.nfc.yw.jz;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsarix.zkzntravelapp.nfc.yw.NFCCardInfoActivity;

/**
 * 焦作：卡片信息
 */
public class JzM1CardInfoActivity extends NFCCardInfoActivity {

    LinearLayout back;
    TextView titleName;

    @Override
    protected Class<?> readActivity() {
        return JzNFCReadCardActivity.class;
    }

    @Override
    protected Class<?> payActivity() {
        return JzM1ChongZhiActivity.class;
    }
}
