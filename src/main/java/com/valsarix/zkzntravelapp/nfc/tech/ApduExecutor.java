package com.valsarix.zkzntravelapp.nfc.tech;

/**
 * 向卡片发送APDU指令（十六进制字符串），返回数据加SW1SW2
 */
public interface ApduExecutor {

    /**
     * SW1SW2不是9000时抛出异常
     */
    byte[] execute(String apdu) throws Exception;

    /**
     * 原样返回卡片应答，包括错误状态字
     */
    byte[] executeNotCheck(String apdu) throws Exception;
}
