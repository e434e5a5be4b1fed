package com.valsarix.zkzntravelapp.nfc.tech;

/**
 * 焦作写卡：与三门峡相同的圈存流程（writeCard 四轮）
 */
public class JzNFCRechargeApduRequest extends SmxNFCRechargeApduRequest {
}
