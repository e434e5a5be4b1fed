/*
 * Carries one success flag from a recharge request, fixed when it is built.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

/**
 * 写卡（圈存）结果
 */
public class RechargeApduResponse implements ApduResponse {

    private boolean ok;

    public RechargeApduResponse(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}
