/*
 * Reports a client-side bidding win for a loaded ad at the fixed price of 300, doing nothing when
 * the ad is null.
 */
package com.valsarix.zkzntravelapp.ads;

import com.qq.e.comm.pi.IBidding;

/**
 * 优量汇客户端竞价（C2S）结果上报
 */
public class DemoBiddingC2SUtils {
    // 本应用只接入优量汇一个竞价渠道，广告返回即为竞胜，按底价上报（分）
    private static final int BASE_PRICE = 300;

    public static void reportBiddingWinLoss(IBidding ad) {
        if (ad != null) {
            ad.sendWinNotification(BASE_PRICE);
        }
    }
}
