/*
 * Reads a transit card's base information through two server round trips, then directly from the
 * card. A first POST to Urls.NFC_URLTest returns a list of APDU commands. run sends each command
 * to the card, keeps the balance, city code and card number from two known commands, and packs
 * every response into inapduMap. A second POST carries those responses and the server's STEP, and
 * returns the card bean. After that bean reports 9000, run reads up to ten records with each of
 * two record commands and returns everything in a CardBaseInfoResponse.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.nfc.common.Const;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.ApduException;
import com.valsarix.zkzntravelapp.nfc.utils.ApduParseUtils;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.StringUtil;
import com.valsarix.zkzntravelapp.nfc.utils.Utils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmxNFCCardBaseInfoRequestCopy extends ApduRequest {
    private static final String TAG = "NFCCardBaseInfoRequest";
    String timestamp = null;
    private String step = "0";
    private String inapdu = null;
    /**
     * Static, so it holds the last card read by any instance. It is overwritten only when a
     * 00B0950000 response is parsed, and is '0' plus 19 ASN hex characters, 20 characters in all.
     */
    public static String cardNo = "";
    /**
     * Also static, and it keeps its current value until a 00B0950000 response is parsed. Only the
     * value 5050 marks the card as payable in ContentManager.
     */
    public static String cityCode = "5050";
    private boolean flagA = false;
    List<Map<String, String>> apdu = new ArrayList<>();
    /**
     * balance and cardAsn are not cleared at the start of run, so if the server sends no matching
     * command they keep the values from this instance's previous run.
     */
    String balance = "";
    String cardAsn = "";
    /**
     * Holds the card responses sent back in the second request, and is replaced with a fresh map
     * only when the first response has RESULT 9000.
     */
    private Map<Object, Object> inapduMap = new HashMap<>();

    @Override
    public ApduResponse run(ApduExecutor apduExecutor) throws Exception {
        CardBaseInfoResponse baseInfoResponse = new CardBaseInfoResponse();
        L.i(TAG, "============CardBaseInfoRequest=============");
        timestamp = String.valueOf(System.currentTimeMillis());
        // Keeps the last ten digits of the millisecond clock as the trade number, e.g.
        // 1234567890123 becomes 4567890123.
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.e("tag", "longDate:" + timestamp);
        apdu = new ArrayList<>();
        flagA = false;
        String ldate = timestamp;
       //请求交通部参数
        Map<String, String> input = new HashMap();
        input.put("USERNO", "4720300001");
        Map<String , Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("BTYPE", "0010");
        jsonMap.put("OPNO", "472030000001");
        jsonMap.put("TERNO", "472030000001");
        jsonMap.put("TRADENO", ldate);
        jsonMap.put("SCODE", "");
        jsonMap.put("INPUT", input);
        Map<String , Object> outMap1 = new HashMap<String, Object>();
        outMap1.put("params", jsonMap);
        Gson gson = new Gson();
        String outJson1 = gson.toJson(jsonMap);
        // Runs the request synchronously and reads the whole body as a string, which is the raw
        // JSON parsed just below.
        String strResult = OkGo.<String>post(Urls.NFC_URLTest)
                .upJson(outJson1)
                .execute()
                .body().string();
        Log.i("输出网络请求结果",""+strResult);
        Gson BeanGson = new Gson();
        // Parsing into a plain Map gives nested maps and lists, with JSON numbers as Double, so
        // STEP is turned into text by concatenation.
        Map<String, Object> strResultMap = BeanGson.fromJson(strResult, Map.class);

        // The outer code '000' means the call succeeded, and RESULT '9000' inside it means the
        // command list can be used. Either failure throws with the server's own message field.
        if ("000".equals(strResultMap.get("code"))) {
            //解析返回
            Map<String, Object> STR_Result_JSON = (Map<String, Object>) strResultMap.get("result");
            step = "" + STR_Result_JSON.get("STEP");
            if ("9000".equals(STR_Result_JSON.get("RESULT"))) {
                Map<String, Object> STR_Result_Out = (Map<String, Object>) STR_Result_JSON.get("OUTAPDU");
                apdu = (List<Map<String, String>>) STR_Result_Out.get("APDU");
                inapduMap = new HashMap<>();
                try {
                    // The result of this command is discarded and any exception from it is
                    // swallowed, so the server's commands run whether or not it succeeds.
                    apduExecutor.execute("00A404000E325041592E5359532E444446303100");
                }catch (Exception e){}
                if (apdu.size() > 0) {
                    List<Map<String, Object>> inapduList = new ArrayList<>();
                    for (int k = 0; k < apdu.size(); k++) {
                        // The raw response ends with the two status bytes, which become the last
                        // four hex characters of str.
                        byte[] buffer = apduExecutor.executeNotCheck(apdu.get(k).get("APDUDATA"));
                        String str = CharUtils.bytesToHexString(buffer);
                        Map<String, Object> inapduItem = new HashMap();
                        // Any response whose status word is not 9000 aborts the read. Passing this
                        // also guarantees at least four hex chars for the status split below.
                        if (!str.endsWith("9000")) {
                            throw new ApduException("读卡错误，请重试！");
                        }
                        if ("805C000204".equals(apdu.get(k).get("APDUDATA"))) {
                            balance = ApduParseUtils.toBalance(buffer);
                        } else if ("00B0950000".equals(apdu.get(k).get("APDUDATA"))) {
                            //读取城市代码和卡号
                            cityCode = CharUtils.bytesToHexString(buffer).substring(4, 8);
                            // From the hex of this response, characters 4 to 7 become the city
                            // code and characters 21 to 39 become the ASN. cardNo puts '0' in
                            // front of the same slice.
                            cardAsn = CharUtils.bytesToHexString(buffer).substring(21, 40);
                            cardNo = "0" + CharUtils.bytesToHexString(buffer).substring(21, 40);
                            // Only city code 5050 sets the card as payable, and every other code
                            // clears that flag.
                            if("5050".equals(cityCode)){
                                ContentManager.getInstance().setCardCanPay(true);
                            }else{
                                ContentManager.getInstance().setCardCanPay(false);
                            }
                        }
                        inapduItem.put("APDUDATA", apdu.get(k).get("APDUDATA"));
                        // The last four hex characters are the status word and the rest is the
                        // returned data, so a bare '9000' response leaves RETDATA empty.
                        inapduItem.put("APDUSW", str.substring(str.length() - 4, str.length()));
                        inapduItem.put("RETDATA", "");
                        if (str.length() > 4) {
                            inapduItem.put("RETDATA", str.substring(0, str.length() - 4));
                        }
                        inapduList.add(inapduItem);
                    }
                    // APDUSUM is the number of commands executed, which here equals the list
                    // length because every response is added.
                    inapduMap.put("APDUSUM", "" + apdu.size());
                    inapduMap.put("APDU", inapduList);
                }
            } else {
                throw new ApduException("" + STR_Result_JSON.get("RESMSG"));
            }
        } else {
            throw new ApduException("" + strResultMap.get("msg"));
        }
        L.i("UI", "交通部：城市代码" + cityCode + ",cardNo:" + cardNo + ",cardAsn:" + cardAsn);
        //发起验证获取信息请求
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.e("tag", "longDate1:" + timestamp);

        Map<String , Object> mapAll = new HashMap<String, Object>();
        mapAll.put("BTYPE", "5200");
        mapAll.put("OPNO", "000000009999");
        mapAll.put("TERNO", Const.TERMINAL_SMX_ID);
        mapAll.put("TRADENO", timestamp);

        Map<String , Object> mapINPUT = new HashMap<String, Object>();
        // When the server sent no commands, INAPDU falls back to the inapdu field, which stays
        // null in this class.
        if (apdu.size() > 0) {
            mapINPUT.put("INAPDU", inapduMap);
        } else {
            mapINPUT.put("INAPDU", inapdu);
        }
        mapINPUT.put("STEP", "" + step);
        mapAll.put("INPUT", mapINPUT);

        Map<String , Object> mapParams = new HashMap<String, Object>();
        // The second request wraps the payload under json with a fixed uri and cityCode, whereas
        // the first posts jsonMap on its own.
        mapParams.put("json", mapAll);
        mapParams.put("uri","YW019");
        mapParams.put("cityCode","411200");
        Map<String , Object> outMap2 = new HashMap<String, Object>();
        outMap2.put("params", mapParams);
        String outJson2 = gson.toJson(outMap2);
        strResult = OkGo.<String>post(Urls.NFC_URLTest)
                .upJson(outJson2)
                .execute()
                .body().string();
        Log.i("输出网络请求结果",""+strResult);
        strResultMap = new Gson().fromJson(strResult, Map.class);
        if (!"000".equals(strResultMap.get("code"))) {
            throw new ApduException("" + strResultMap.get("msg"));
        }
        Map<String, Object> result = (Map<String, Object>) strResultMap.get("result");
        //返回结果
        L.i(TAG, "输出网络请求结果: " + new Gson().toJson(result));
        // The result map is serialised back to JSON and parsed into CeardBean, so Gson fills the
        // bean's fields by name.
        CardBaseInfoResponse.CeardBean ceardBean = new Gson().fromJson(new Gson().toJson(result), CardBaseInfoResponse.CeardBean.class);
        // Keeps the server's STEP from this second response, overwriting the one from the first.
        step = "" + ceardBean.getSTEP();
        baseInfoResponse.setCeardBean(ceardBean);

        if (!"9000".equals(ceardBean.getRESULT())) {
            throw new ApduException("" + ceardBean.getRESMSG());
        }

        //读取交易记录，记录号1到10
        for (int i = 1; i < 11; i++) {
            // The record number i, from 1 to 10, goes between the '00B20' prefix and the 'C400'
            // suffix. The second loop uses 'D400' for top-up records.
            String idx = "00B20" + StringUtil.decToHex(i) + "C400";
            // Stops at the first missing record (6A83), as the top-up loop below does.
            byte[] info = apduExecutor.executeNotCheck(idx);
            if (Utils.getSW1SW2(info) == 0x6A83) {
                break;
            }
            //交易金额
            String money = ApduParseUtils.toMoney(info);

            L.i("UI", money);
            // Records whose amount parses to '0' are skipped, but the loop still goes on to the
            // next record number.
            if (!"0".equals(money)) {
                CardBaseInfoResponse.Trade trade = baseInfoResponse.new Trade();
                //交易日期
                trade.setTradeDate(ApduParseUtils.toDate(info));
                //交易时间
                trade.setTradeTime(ApduParseUtils.toTime(info));
                //交易类型
                trade.setTradeType(ApduParseUtils.toType(info));
                L.i("UI", ApduParseUtils.toType(info));
                //交易金额
                trade.setTradeMoney(ApduParseUtils.toMoney(info));
                baseInfoResponse.getTradeInfo().add(trade);
            }
        }

        //加读充值记录
        L.i("UI", "住建部卡，加读充值记录");
        // Top-up records are appended to the same trade list after the transaction records, so the
        // list holds the C4 records first, then the D4 records.
        for (int i = 1; i < 11; i++) {
            String preFix = "00B20";
            String idx = preFix + StringUtil.decToHex(i) + "D400";
            byte[] info = apduExecutor.executeNotCheck(idx);
            //未查询到记录sw1sw2返回6a83，跳出读取卡记录
            if (Utils.getSW1SW2(info) == 0x6A83) {
                break;
            }
            //交易金额
            String money = ApduParseUtils.toMoney(info);

            L.i("UI", money);
            if (!"0".equals(money)) {
                CardBaseInfoResponse.Trade trade = baseInfoResponse.new Trade();
                //交易日期
                trade.setTradeDate(ApduParseUtils.toDate(info));
                //交易时间
                trade.setTradeTime(ApduParseUtils.toTime(info));
                //交易类型
                trade.setTradeType(ApduParseUtils.toType(info));
                L.i("UI", ApduParseUtils.toType(info));
                //交易金额
                trade.setTradeMoney(ApduParseUtils.toMoney(info));
                baseInfoResponse.getTradeInfo().add(trade);
            }
        }

        // balance and cardAsn come from the first phase. cardNo is the static field, so it
        // reflects whichever run last parsed a 00B0950000 response.
        baseInfoResponse.setBalance(balance);
        baseInfoResponse.setCardAsn(cardAsn);
        baseInfoResponse.setCardAsnId(cardNo);
        return baseInfoResponse;
    }
}
