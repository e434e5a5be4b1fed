/*
 * Card failure with a code; the message is chosen from the code at construction.
 */
package com.valsarix.zkzntravelapp.nfc.exception;

/**
 * 卡片异常，按错误码给出提示
 */
public class CardInfoException extends Exception {

    /**
     * 卡片离开感应区，通讯中断
     */
    public static final int CARD_LOST = 14008;
    /**
     * 感应区的卡与订单的卡不是同一张
     */
    public static final int CARD_NOT_MATCH = 14009;

    private int errorCode;

    public CardInfoException(int errorCode) {
        // toMsg is static because it runs as the argument to super, before the object exists.
        super(toMsg(errorCode));
        this.errorCode = errorCode;
    }

    private static String toMsg(int errorCode) {
        switch (errorCode) {
            case CARD_LOST:
                return "读卡失败，请将卡片贴紧手机NFC感应区后重试";
            case CARD_NOT_MATCH:
                return "卡片与订单不符，请放置支付订单的卡片";
            default:
                // Any other code is shown after a generic prefix, for example 14010 appended to
                // the generic text.
                return "卡片异常：" + errorCode;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return getMessage();
    }
}
