/*
 * Lazily created single instance that keeps the last read card, its balance, payment type, phone
 * number and whether it may be paid, so one screen can set them and another read them.
 */
package com.valsarix.zkzntravelapp.nfc.common;

import com.valsarix.zkzntravelapp.nfc.tech.CardBaseInfoResponse;

/**
 * 读卡、充值各页面之间共享的卡片信息
 */
public class ContentManager {

    private static ContentManager instance;

    /**
     * Starts true and stays true until a caller sets it false.
     */
    private boolean cardCanPay = true;
    private CardBaseInfoResponse nfcCardBaseInfo;
    private String balance;
    private String payType;
    private String mobileNum;

    public static synchronized ContentManager getInstance() {
        // The method is synchronized so two threads calling it first at once still get one shared
        // instance.
        if (instance == null) {
            instance = new ContentManager();
        }
        return instance;
    }

    public boolean isCardCanPay() {
        return cardCanPay;
    }

    public void setCardCanPay(boolean cardCanPay) {
        this.cardCanPay = cardCanPay;
    }

    public CardBaseInfoResponse getNFCCardBaseInfo() {
        return nfcCardBaseInfo;
    }

    public void setNFCCardBaseInfo(CardBaseInfoResponse nfcCardBaseInfo) {
        this.nfcCardBaseInfo = nfcCardBaseInfo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
}
