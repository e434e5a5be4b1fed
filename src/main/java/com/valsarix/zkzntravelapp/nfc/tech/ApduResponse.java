package com.valsarix.zkzntravelapp.nfc.tech;

/**
 * 卡片操作结果
 */
public interface ApduResponse {
}
