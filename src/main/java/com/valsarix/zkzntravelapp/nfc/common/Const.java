/*
 * Holds a fixed terminal number that other classes read as a constant.
 */
package com.valsarix.zkzntravelapp.nfc.common;

public class Const {
    /**
     * 三门峡充值终端号
     */
    public static final String TERMINAL_SMX_ID = "472030000001";
}
