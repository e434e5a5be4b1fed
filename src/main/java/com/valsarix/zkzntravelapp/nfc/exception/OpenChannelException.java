/*
 * Raised by NFCApduExecutor.connect when no tag is set, IsoDep is unavailable or connecting fails.
 */
package com.valsarix.zkzntravelapp.nfc.exception;

/**
 * 无法与卡片建立通道
 */
public class OpenChannelException extends Exception {

    public OpenChannelException(String message) {
        super(message);
    }
}
