/*
 * Places the order by posting to NFC_URL_XY instead of calling NFCRechargePay.pay, then pays with
 * the returned map. onPaid, card writing and the result page stay as in BTPayMentNewActivity.
 */
package com.valsarix.zkzntravelapp.bluetooth;

import com.valsarix.zkzntravelapp.nfc.yw.NFCRechargePay;
import com.valsarix.zkzntravelapp.utils.PostUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.Map;

/**
 * 信阳卡蓝牙充值：充值订单由App服务端下单（NFC_URL_XY），支付、写卡和结果页同BTPayMentNewActivity
 */
public class XyBTPayMentNewActivity extends BTPayMentNewActivity {

    @Override
    protected void order(String cardFee) {
        PostUtils.post(this, Urls.NFC_URL_XY, NFCRechargePay.params(this, cardFee), new PostUtils.OnResult() {
            @Override
            public void onResult(final Object result) {
                // The payment call runs on a new thread. The activity is passed as the callback,
                // so onPaid still drives the card write.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NFCRechargePay.alipay(XyBTPayMentNewActivity.this, (Map) result, XyBTPayMentNewActivity.this);
                    }
                }).start();
            }
        });
    }
}
