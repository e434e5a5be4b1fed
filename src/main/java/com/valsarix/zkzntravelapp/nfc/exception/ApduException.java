/*
 * Carries a failure text, such as the status word message from checkSw.
 */
package com.valsarix.zkzntravelapp.nfc.exception;

/**
 * 指令执行失败或服务端返回错误
 */
public class ApduException extends Exception {

    public ApduException(String message) {
        super(message);
    }
}
