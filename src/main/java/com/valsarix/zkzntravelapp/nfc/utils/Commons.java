package com.valsarix.zkzntravelapp.nfc.utils;

public class Commons {
    /**
     * 只查看卡片信息，隐藏充值入口
     */
    public static boolean OnlyCardInfo = false;

    public static String NetError = "网络异常，请稍后再试";
}
