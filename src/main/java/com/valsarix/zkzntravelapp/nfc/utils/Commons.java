package com.valsarix.zkzntravelapp.nfc.utils;

/**
 * 公共常量
 */
public class Commons {
    /**
     * 只查看卡片信息，隐藏充值入口
     */
    public static boolean OnlyCardInfo = false;

    //网络请求失败的提示
    public static String NetError = "网络异常，请稍后再试";
}
