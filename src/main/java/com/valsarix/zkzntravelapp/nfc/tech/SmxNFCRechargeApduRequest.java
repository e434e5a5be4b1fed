/*
 * Tops up a card through four POSTs to Urls.NFC_URLRechargewriteCard, alternating between server
 * and card. Each request carries the cached APPSID, the padded info string, the amount, the order
 * id, and the previous response's step and currentCode. It also sends the card responses to the
 * commands that response supplied, which arrive as an outapdu JSON string. The first round also
 * checks that the card in the field matches the cached base info. Callers set orderId and money
 * before run, ContentManager must already hold the base info, and the fourth response supplies
 * hmoney.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.ApduException;
import com.valsarix.zkzntravelapp.nfc.exception.CardInfoException;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmxNFCRechargeApduRequest extends ApduRequest implements Serializable {

    private static final String TAG = "ApduExecutor";
    /**
     * Amount as an integer, 1000 by default. It is written as 8 zero-padded digits inside info and
     * sent unpadded as money.
     */
    private int money = 1000;
    private double QOS_TIME = 1;
    private String orderNum = "1";
    private String balance = "0";
    /**
     * Set only from the fourth server response.
     */
    private String hmoney;
    String timestamp;
    String info;
    /**
     * Reset to '0' at the start of run, then carried from each server response into the next
     * request.
     */
    private String step = "0";
    private String inapdu = null;
    private boolean flagA = false;
    private boolean flagB = false;
    List<Map<String, String>> apdu = new ArrayList<>();
    /**
     * Card responses from the latest round. The map is rebuilt each round and sent as inapdu in
     * the next request.
     */
    Map<String, Object> inapduMap = new HashMap<>();
    private String orderId;
    /**
     * Taken from each server response and echoed in the next request; the first request sends an
     * empty string instead.
     */
    private String currentCode;
    private String txnTime;
    private String tkey;
    private boolean isBeibao;
    private ContentManager manager = ContentManager.getInstance();

    public String getHmoney() {
        return hmoney;
    }

    public void setHmoney(String hmoney) {
        this.hmoney = hmoney;
    }

    public String getTkey() {
        return tkey;
    }

    public void setTkey(String tkey) {
        this.tkey = tkey;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public boolean isBeibao() {
        return isBeibao;
    }

    public void setBeibao(boolean beibao) {
        isBeibao = beibao;
    }

    public void setQOS_TIME(double QOS_TIME) {
        this.QOS_TIME = QOS_TIME;
    }


    public double getQOS_TIME() {
        return this.QOS_TIME;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }


    @Override
    public ApduResponse run(ApduExecutor apduExecutor) throws Exception {
        Log.e("TAG", "执行吗");
        apdu = new ArrayList<>();
        String paddedMoney = String.valueOf(money);
        step = "0";
        flagB = false;
        // From here on orderNum mirrors orderId, whatever setOrderNum stored before.
        orderNum = orderId;

        // 金额左补0到8位
        if (paddedMoney.length() < 8) {
            // Adds zeros on the left, e.g. 1000 becomes 00001000. An amount already 8 or more
            // digits long is used as it is.
            for (int i = paddedMoney.length(); i < 8; i++) {
                paddedMoney = "0" + paddedMoney;
            }
        }
        Log.e("TAG", "mo:" + paddedMoney.length() + "...." + paddedMoney);
        // Reads APPSID from the cached base info, so a base info read must have finished first.
        // The same value is sent as both appsid and cardNo in every request.
        info = "BB" + manager.getNFCCardBaseInfo().getCeardBean().getAPPSID() + paddedMoney + orderId + "DD";
        // 用F补齐到16的倍数
        if (info.length() % 16 != 0) {
            // Adds 16 minus length%16 F characters. For example, a 42-character info gets 6 Fs to
            // reach 48, and a length already divisible by 16 gets none.
            for (int i = info.length() % 16; i < 16; i++) {
                info += "F";
            }
        }
        Log.i("TAG", "sss:" + info.length() + "...." + info);
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.i("TAG", "longDate:" + timestamp);

        Log.i("okgo","第一遍");

        //第一遍
        Log.i("输出网络请求结果第一遍开始","开始");
        Gson gson = new Gson();

        Map<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("appsid", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
        // The first round sends no card data and step '0'.
        postParams.put("inapdu", "");
        postParams.put("step", step);
        postParams.put("serno", orderId+"");
        postParams.put("info", info);
        postParams.put("orderId", ""+orderId);
        postParams.put("money", money);
        postParams.put("cardNo", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
        postParams.put("currentCode", "");

        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("params", postParams);
        String postJson = gson.toJson(postMap);

        String strResult = OkGo.<String>post(Urls.NFC_URLRechargewriteCard)
                .upJson(postJson)
                .execute()
                .body()
                .string();
        Log.i("输出网络请求结果第一遍结束",""+strResult);
        Gson BeanGson = new Gson();
        Map<String, Object> strResultMap = BeanGson.fromJson(strResult, Map.class);


        // This endpoint signals success with '200' and puts errors in message, unlike the '000'
        // and msg pair used by the base info request.
        if ("200".equals(strResultMap.get("code"))) {
            //解析返回
            Map<String, Object> STR_Result_JSON = (Map<String, Object>) strResultMap.get("result");
            step = "" + STR_Result_JSON.get("step");
            currentCode = (String) STR_Result_JSON.get("currentCode");
            String outapdu = (String) STR_Result_JSON.get("outapdu");
            // outapdu arrives as a JSON string, so it is parsed a second time to reach its APDU
            // list.
            Map<String, Object> STR_Result_Out = new Gson().fromJson(outapdu, Map.class);
            apdu = new ArrayList<>();
            apdu = (List<Map<String, String>>) STR_Result_Out.get("APDU");



            timestamp = String.valueOf(System.currentTimeMillis());
            timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
            Log.e("TAG", "longDate:" + timestamp);
            inapduMap = new HashMap<>();
            String cardNo = "";
            if (apdu.size() > 0) {
                List<Map<String, Object>> inapduList = new ArrayList<>();
                for (int k = 0; k < apdu.size(); k++) {
                    byte[] buffer = apduExecutor.executeNotCheck(apdu.get(k).get("APDUDATA"));
                    String str = CharUtils.bytesToHexString(buffer);
                    // Any status word other than 9000 aborts the whole top-up with an exception,
                    // before the remaining commands are sent.
                    if(!str.endsWith("9000")){
                        throw new ApduException("读卡错误，请重试！");
                    }
                    if("00A4040008A000000632010105".equals(apdu.get(k).get("APDUDATA"))){
                        // Takes hex characters 63 to 81 of this response (19 characters) and puts
                        // '0' in front, giving the 20-character form compared with APPSID below.
                        cardNo = "0"+CharUtils.bytesToHexString(buffer).substring(63,82);
                        Log.e("TAG", "cardNo:" + cardNo);
                    }
                    Map<String, Object> inapduItem = new HashMap();
                    inapduItem.put("APDUDATA", apdu.get(k).get("APDUDATA"));
                    inapduItem.put("APDUSW", str.substring(str.length() - 4, str.length()));
                    inapduItem.put("RETDATA", "");
                    if (str.length() > 4) {
                        inapduItem.put("RETDATA", str.substring(0, str.length() - 4));
                    }
                    // Commands flagged DATAFLAG '00' are still executed, but their responses are
                    // not sent back. APDUSUM below still counts them.
                    if(!"00".equals(apdu.get(k).get("DATAFLAG"))){
                        inapduList.add(inapduItem);
                    }
                }

                inapduMap.put("APDUSUM", "" + apdu.size());
                inapduMap.put("APDU", inapduList);

            }

            // Skipped when the command list held no such command. Otherwise, a card number that
            // differs from the cached APPSID stops the top-up before the second request.
            if(!TextUtils.isEmpty(cardNo)&&!cardNo.equals(manager.getNFCCardBaseInfo().getCeardBean().getAPPSID())){
                throw new CardInfoException(CardInfoException.CARD_NOT_MATCH);
            }

        } else {
            throw new ApduException("" + strResultMap.get("message"));
        }

        Log.i("输出网络请求结果第二遍okgo开始","开始");

        //第二遍
        Map<String, Object> postParams2 = new HashMap<String, Object>();
        postParams2.put("appsid", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
        postParams2.put("inapdu", inapduMap);
        postParams2.put("step", step);
        // serno is empty in this second request. It is orderId in the first and third requests,
        // and the server's serno in the fourth.
        postParams2.put("serno", "");
        postParams2.put("info", info);
        postParams2.put("orderId", orderId+"");
        postParams2.put("money", money);
        postParams2.put("cardNo", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
        postParams2.put("currentCode", currentCode + "");

        Map<String, Object> postMap2 = new HashMap<String, Object>();
        postMap2.put("params", postParams2);
        String postJson2 = gson.toJson(postMap2);

        strResult = OkGo.<String>post(Urls.NFC_URLRechargewriteCard)
                .upJson(postJson2)
                .execute()
                .body()
                .string();
        Log.i("输出网络请求结果第二遍结束2",""+strResult);
        strResultMap = BeanGson.fromJson(strResult, Map.class);

        if ("200".equals(strResultMap.get("code"))) {
            //解析返回
            Map<String, Object> STR_Result_JSON = (Map<String, Object>) strResultMap.get("result");
            // Concatenation means a missing step or currentCode is passed on as the text 'null'.
            step = STR_Result_JSON.get("step")+"";
            currentCode = STR_Result_JSON.get("currentCode")+"";
            String outapdu = (String) STR_Result_JSON.get("outapdu");
            Map<String, Object> STR_Result_Out = new Gson().fromJson(outapdu, Map.class);
            apdu = new ArrayList<>();
            apdu = (List<Map<String, String>>) STR_Result_Out.get("APDU");



            timestamp = String.valueOf(System.currentTimeMillis());
            timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
            Log.e("TAG", "longDate:" + timestamp);
            inapduMap = new HashMap<>();
            if (apdu.size() > 0) {
                List<Map<String, Object>> inapduList = new ArrayList<>();
                for (int k = 0; k < apdu.size(); k++) {
                    byte[] buffer = apduExecutor.executeNotCheck(apdu.get(k).get("APDUDATA"));
                    String str = CharUtils.bytesToHexString(buffer);
                    if(!str.endsWith("9000")){
                        throw new ApduException("读卡错误，请重试！");
                    }
                    Map<String, Object> inapduItem = new HashMap();
                    inapduItem.put("APDUDATA", apdu.get(k).get("APDUDATA"));
                    inapduItem.put("APDUSW", str.substring(str.length() - 4, str.length()));
                    inapduItem.put("RETDATA", "");
                    if (str.length() > 4) {
                        inapduItem.put("RETDATA", str.substring(0, str.length() - 4));
                    }
                    if(!"00".equals(apdu.get(k).get("DATAFLAG"))){
                        inapduList.add(inapduItem);
                    }
                }
                inapduMap.put("APDUSUM", "" + apdu.size());
                inapduMap.put("APDU", inapduList);
            }
        } else {
            throw new ApduException("" + strResultMap.get("message"));
        }


        //第三遍
        Log.i("输出网络请求结果第三遍开始okgo","第三遍开始");
        Map<String, Object> postParams3 = new HashMap<String, Object>();
        postParams3.put("appsid", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
        postParams3.put("inapdu", inapduMap);
        postParams3.put("step", step);
        postParams3.put("serno", orderId+"");
        postParams3.put("info", info);
        postParams3.put("orderId", orderId+"");
        postParams3.put("money", money);
        postParams3.put("cardNo", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
        postParams3.put("currentCode", currentCode + "");

        Map<String, Object> postMap3 = new HashMap<String, Object>();
        postMap3.put("params", postParams3);
        String postJson3 = gson.toJson(postMap3);

        strResult = OkGo.<String>post(Urls.NFC_URLRechargewriteCard)
                .upJson(postJson3)
                .execute()
                .body()
                .string();
        Log.i("ok输出网络请求结果第三遍结束3",""+strResult);
        strResultMap = BeanGson.fromJson(strResult, Map.class);

        if ("200".equals(strResultMap.get("code"))) {
            //解析返回
            Map<String, Object> STR_Result_JSON = (Map<String, Object>) strResultMap.get("result");
            step = STR_Result_JSON.get("step")+"";
            // The serno from this third response is used only in the fourth request.
            String serno = STR_Result_JSON.get("serno")+"";
            currentCode = STR_Result_JSON.get("currentCode")+"";
            String outapdu = (String) STR_Result_JSON.get("outapdu");
            Map<String, Object> STR_Result_Out = new Gson().fromJson(outapdu, Map.class);
            apdu = new ArrayList<>();
            apdu = (List<Map<String, String>>) STR_Result_Out.get("APDU");


            timestamp = String.valueOf(System.currentTimeMillis());
            timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
            Log.i("TAG", "longDate:" + timestamp);
            inapduMap = new HashMap<>();
            if (apdu.size() > 0) {
                List<Map<String, Object>> inapduList = new ArrayList<>();
                for (int k = 0; k < apdu.size(); k++) {
                    byte[] buffer = apduExecutor.executeNotCheck(apdu.get(k).get("APDUDATA"));
                    String str = CharUtils.bytesToHexString(buffer);
                    if(!str.endsWith("9000")){
                        throw new ApduException("读卡错误，请重试！");
                    }
                    Map<String, Object> inapduItem = new HashMap();
                    inapduItem.put("APDUDATA", apdu.get(k).get("APDUDATA"));
                    inapduItem.put("APDUSW", str.substring(str.length() - 4, str.length()));
                    inapduItem.put("RETDATA", "");
                    if (str.length() > 4) {
                        inapduItem.put("RETDATA", str.substring(0, str.length() - 4));
                    }
                    if(!"00".equals(apdu.get(k).get("DATAFLAG"))){
                        inapduList.add(inapduItem);
                    }
                }
                inapduMap.put("APDUSUM", "" + apdu.size());
                inapduMap.put("APDU", inapduList);
            }

            //第四遍
            Log.i("输出网络请求结果第四遍开始okgo","第四遍开始");
            // The fourth request is sent only when the third succeeded. It carries the responses
            // to the commands returned in the third round.
            Map<String, Object> postParams4 = new HashMap<String, Object>();
            postParams4.put("appsid", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
            postParams4.put("inapdu", inapduMap);
            postParams4.put("step", step);
            postParams4.put("serno", serno + "");
            postParams4.put("info", info);
            postParams4.put("orderId", orderId+"");
            postParams4.put("money", money);
            postParams4.put("cardNo", manager.getNFCCardBaseInfo().getCeardBean().getAPPSID());
            postParams4.put("currentCode", currentCode + "");

            Map<String, Object> postMap4 = new HashMap<String, Object>();
            postMap4.put("params", postParams4);
            String postJson4 = gson.toJson(postMap4);

            strResult = OkGo.<String>post(Urls.NFC_URLRechargewriteCard)
                    .upJson(postJson4)
                    .execute()
                    .body()
                    .string();
            Log.i("ok输出网络请求结果第四遍结束4",""+strResult);
            strResultMap = BeanGson.fromJson(strResult, Map.class);

            if ("200".equals(strResultMap.get("code"))) {
                //解析返回
                STR_Result_JSON = (Map<String, Object>) strResultMap.get("result");
                // hmoney is cast straight to String, so the server must send it as a JSON string
                // or leave it out. No further card commands run after this round.
                setHmoney((String) STR_Result_JSON.get("hmoney"));
                Log.i("okgo", "第四遍" + STR_Result_JSON);
            } else {
                throw new ApduException("" + strResultMap.get("message"));
            }
        } else {
            throw new ApduException("" + strResultMap.get("message"));
        }

        // Reaching this line means all four rounds returned 200. Every failure path throws an
        // exception instead of returning false.
        return new RechargeApduResponse(true);
    }
}
