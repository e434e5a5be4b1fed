/*
 * NFCApduExecutor.runApdu calls run on a worker thread, and anything it throws reaches
 * onNFCFailed.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

/**
 * 一次卡片操作：在读卡线程中通过ApduExecutor发送指令，返回结果
 */
public abstract class ApduRequest {

    public abstract ApduResponse run(ApduExecutor executor) throws Exception;
}
