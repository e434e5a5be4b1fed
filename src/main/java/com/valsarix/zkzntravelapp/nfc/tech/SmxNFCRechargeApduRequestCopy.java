/*
 * Runs one card recharge as a dialogue between a server and the NFC card. run pads the amount and
 * builds an INFO block, then posts up to four requests in a fixed order. Each reply carries a STEP
 * value and a batch of APDU commands. The commands go to the card through the executor, and the
 * card's answers return as INAPDU in the next request. Any failed reply code, result or card
 * status aborts with an exception. After the fourth reply, QMONEY becomes the balance, a record
 * query is posted, and a success response is returned.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.nfc.common.Const;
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

/**
 * Callers set orderId and money before calling run. run reads orderId into INFO, ORDERID and the
 * record query. It reads the card number and city code from the static fields of
 * SmxNFCCardBaseInfoRequest and the card's APPSID and SCODE from ContentManager.
 */
public class SmxNFCRechargeApduRequestCopy extends ApduRequest implements Serializable {

    private static final String TAG = "ApduExecutor";

    private boolean isBeibao;

    /**
     * run rebuilds both on every call. timestamp holds the last 10 digits of the current epoch
     * milliseconds and is refreshed before each request, where it is sent as TRADENO.
     */
    String timestamp, info;
    /**
     * 充值金额。
     */
    private int money = 1000;
    private double QOS_TIME = 1;
    private String orderNum = "1";
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Holds the QMONEY text from the fourth reply. It keeps its previous value, "0" by default,
     * when that reply's RESULT is not 9000.
     */
    private String balance = "0";
    /**
     * Holds the STEP from the latest reply, which is echoed back in the next request. run resets
     * it to "0" so each recharge starts from the first step.
     */
    private String step = "0";
    /**
     * Sent as INAPDU whenever the latest APDU list is empty.
     */
    private String inapdu = null;
    private boolean flagA = false;
    private boolean flagB = false;
    /**
     * Commands from the latest reply's OUTAPDU; each entry's APDUDATA is sent to the card in
     * order.
     */
    List<Map<String, String>> apdu = new ArrayList<>();
    /**
     * The card's answers in the APDUSUM/APDU shape the server expects. It is rebuilt after each
     * batch and stays empty when a batch has no commands.
     */
    Map<String, Object> inapduMap = new HashMap<>();

    private ContentManager manager = ContentManager.getInstance();

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String orderId;

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    /**
     * 订单日期
     */
    private String txnTime;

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
        return QOS_TIME;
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

    /**
     * Order matters: each request depends on the STEP and card answers from the one before it.
     * Failure at any stage throws ApduException, or CardInfoException on a card mismatch, and no
     * later request is sent.
     */
    @Override
    public ApduResponse run(ApduExecutor executor) throws Exception {
        Log.e("TAG", "执行吗");
        apdu = new ArrayList<>();
        String mo = money + "";
        step = "0";
        flagB = false;
        // orderNum is overwritten with orderId, so a value passed to setOrderNum does not survive
        // a run.
        orderNum = orderId;
        // Left-pads the amount with zeros to 8 digits. For example, 1000 becomes "00001000". An
        // amount that already has 8 or more digits is left as it is.
        if (mo.length() < 8) {
            for (int i = mo.length(); i < 8; i++) {
                mo = "0" + mo;
            }
        }
        Log.e("TAG", "mo:" + mo.length() + "...." + mo);
        // INFO joins the fixed markers, the card's APPSID, the padded amount and the raw orderId.
        info = "BB" + manager.getNFCCardBaseInfo().getCeardBean().getAPPSID() + mo + orderId + "DD";

        // Pads with "F" to the next multiple of 16. For example, a length of 50 gives 50 % 16 = 2,
        // the loop appends 14 characters, and the length becomes 64. A length that is already a
        // multiple is left unchanged.
        if (info.length() % 16 != 0) {
            for (int z = info.length() % 16; z < 16; z++) {
                info = info + "F";
            }
        }
        Log.i("TAG", "sss:" + info.length() + "...." + info);
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.i("TAG", "longDate:" + timestamp);

        // 第一次读卡
        Log.i("okgo", "第一遍");
        Map<String, Object> params1 = new HashMap<>();
        // apdu was reset to an empty list above, so this first request always carries the inapdu
        // field as INAPDU.
        if (apdu.size() > 0){
            params1.put("INAPDU", inapduMap);
        }else {
            params1.put("INAPDU",inapdu);
        }
        params1.put("STEP", "" + step);
        params1.put("APPSID", SmxNFCCardBaseInfoRequest.cardNo);
        params1.put("MONEY", "" + money);
        params1.put("SERNO", "510251025102");
        params1.put("INFO", info);

        // The first request goes to NFC_URLTest as a flat body. Requests two to four add order,
        // mobile and card fields, wrap the body under params/json with uri and cityCode, and go to
        // NFC_URL.
        Map<String, Object> para1 = new HashMap<>();
        para1.put("BTYPE", "5102");
        para1.put("OPNO", "472030000001");
        //卡片城市代码
        para1.put("SCODE", manager.getNFCCardBaseInfo().getCeardBean().getSCODE());
        para1.put("TERNO", "472030000001");
        para1.put("TRADENO", timestamp);
        para1.put("INPUT", params1);


        Gson gson = new Gson();
        String json1 = gson.toJson(para1);

        // execute() blocks the calling thread until the whole reply arrives, so run must not be
        // called on the Android main thread.
        String reply1 = OkGo.post(Urls.NFC_URLTest)
                .upJson(json1)//
                .execute().body().string();
        Log.i("输出网络请求结果", reply1 + "");
        // Gson's Map parsing turns JSON numbers into Double, so the check below passes only when
        // code arrives as the string "000".
        Map<String, Object> replyMap1 = new Gson().fromJson(reply1, Map.class);
        if (!"000".equals(replyMap1.get("code"))) {
            throw new ApduException(replyMap1.get("msg") + "");
        }
        Map<String, Object> result1 = (Map<String, Object>) replyMap1.get("result");
        // STEP is stored before RESULT is checked, so a failed reply still updates step before the
        // exception is thrown.
        step = result1.get("STEP") + "";
        if (!"9000".equals(result1.get("RESULT"))) {
            throw new ApduException("读卡失败，请重试！");
        }
        Map<String, Object> outApdu1 = (Map<String, Object>) result1.get("OUTAPDU");

        apdu = new ArrayList<>();
        apdu = (List<Map<String, String>>) outApdu1.get("APDU");
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.e("TAG", "longDate:" + timestamp);
        String card = "";
        inapduMap = new HashMap<>();
        // Each command's answer must end in 9000. Its text is then split into a status word and
        // data for the next request.
        if (apdu.size() > 0) {
            List<Map<String, String>> inapduList = new ArrayList<>();
            for (int i = 0; i < apdu.size(); i++) {
                byte[] bys = executor.executeNotCheck(apdu.get(i).get("APDUDATA"));
                String s = CharUtils.bytesToHexString(bys);
                // A reply passes if its hex ends in the status word 9000. Any other reply aborts the
                // whole run, so commands after it are never sent.
                if (!s.endsWith("9000")) throw new ApduException("读卡错误，请重试！");
                // Only the answer to this exact command is used to read the card number. Hex
                // characters 63 through 81 are taken and prefixed with "0", which gives 20
                // characters.
                if ("00A4040008A000000632010105".equals(apdu.get(i).get("APDUDATA"))) {
                    card = 0 + CharUtils.bytesToHexString(bys).substring(63, 82);
                    Log.e("TAG", "cardNo:" + card);
                }
                Map<String, String> inapduItem = new HashMap<>();
                inapduItem.put("APDUDATA", apdu.get(i).get("APDUDATA"));
                // The last four hex characters are the status word, and the rest is RETDATA. An
                // answer of only the status word leaves RETDATA as "".
                inapduItem.put("APDUSW", s.substring(s.length() - 4, s.length()));
                inapduItem.put("RETDATA", "");
                if (s.length() > 4){
                    inapduItem.put("RETDATA", s.substring(0,s.length() - 4));
                }

                inapduList.add(inapduItem);
            }
            inapduMap.put("APDUSUM", apdu.size() + "");
            inapduMap.put("APDU", inapduList);

        }
        // If that command was not in the batch, card stays empty and the match check is skipped.
        if (!TextUtils.isEmpty(card)) {
            if (!card.equals(SmxNFCCardBaseInfoRequest.cardNo)) {
                throw new CardInfoException(CardInfoException.CARD_NOT_MATCH);
            }
        }

        // 第二次读卡
        Log.i("okgo", "第二遍");
        // The second request returns the first batch's answers with the server's STEP. Unlike the
        // first request, it adds CITYCODE.
        Map<String, Object> params2 = new HashMap<>();
        if (apdu.size() > 0){
            params2.put("INAPDU", inapduMap);
        }else {
            params2.put("INAPDU",inapdu);
        }
        params2.put("STEP", "" + step);
        params2.put("APPSID", SmxNFCCardBaseInfoRequest.cardNo);
        params2.put("MONEY", "" + money);
        params2.put("SERNO", "510251025102");
        params2.put("CITYCODE", SmxNFCCardBaseInfoRequest.cityCode);
        params2.put("INFO", info);
        Map<String, Object> para2 = new HashMap<>();
        para2.put("BTYPE", "5102");
        para2.put("OPNO", "000000009999");
        para2.put("TERNO", Const.TERMINAL_SMX_ID);
        para2.put("TRADENO", timestamp);
        para2.put("ORDERID",orderId);
        para2.put("INPUT", params2);
        para2.put("MOBILE", manager.getMobileNum() == null ? "" : manager.getMobileNum());
        // CARDNO is the stored card number without its first character.
        para2.put("CARDNO",SmxNFCCardBaseInfoRequest.cardNo.substring(1,SmxNFCCardBaseInfoRequest.cardNo.length()));
        para2.put("CHANNELTYPE","04");

        // The server expects the inner request under "json", next to a uri and cityCode, all
        // nested under "params".
        Map<String,Object> params_2 = new HashMap<>();
        params_2.put("json",para2);
        params_2.put("uri","YW020");
        params_2.put("cityCode","411200");

        Map<String,Object> param2 = new HashMap<>();
        param2.put("params",params_2);

        String json2 = gson.toJson(param2);
        String reply2= OkGo.post(Urls.NFC_URL)
                .upJson(json2)//
                .execute().body().string();

        Log.i("输出网络请求结果", reply2 + "");
        Map<String, Object> replyMap2 = new Gson().fromJson(reply2, Map.class);
        if (!"000".equals(replyMap2.get("code"))) {
            throw new ApduException(replyMap2.get("msg") + "");
        }
        Map<String, Object> result2 = (Map<String, Object>) replyMap2.get("result");
        step = result2.get("STEP") + "";
        if (!"9000".equals(result2.get("RESULT"))) {
            throw new ApduException("读卡失败，请重试！");
        }
        Map<String, Object> outApdu2 = (Map<String, Object>) result2.get("OUTAPDU");
        // This handles the second batch the same way as the first, but without the card-number
        // check.
        apdu = new ArrayList<>();
        apdu = (List<Map<String, String>>) outApdu2.get("APDU");
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.e("TAG", "longDate:" + timestamp);
        inapduMap = new HashMap<>();
        if (apdu.size() > 0) {
            List<Map<String, String>> inapduList = new ArrayList<>();
            for (int i = 0; i < apdu.size(); i++) {
                byte[] bys = executor.executeNotCheck(apdu.get(i).get("APDUDATA"));
                String s = CharUtils.bytesToHexString(bys);
                if (!s.endsWith("9000")) throw new ApduException("读卡错误，请重试！");
                Map<String, String> inapduItem = new HashMap<>();
                inapduItem.put("APDUDATA", apdu.get(i).get("APDUDATA"));
                inapduItem.put("APDUSW", s.substring(s.length() - 4, s.length()));
                inapduItem.put("RETDATA", "");
                if (s.length() > 4){
                    inapduItem.put("RETDATA", s.substring(0,s.length() - 4));
                }

                inapduList.add(inapduItem);
            }
            inapduMap.put("APDUSUM", apdu.size() + "");
            inapduMap.put("APDU", inapduList);
        }

        // 第三次读卡
        Log.i("okgo", "第三遍");
        // The third request has the same shape as the second and carries the second batch's
        // answers and STEP.
        Map<String, Object> params3 = new HashMap<>();
        if (apdu.size() > 0){
            params3.put("INAPDU", inapduMap);
        }else {
            params3.put("INAPDU",inapdu);
        }
        params3.put("STEP", "" + step);
        params3.put("APPSID", SmxNFCCardBaseInfoRequest.cardNo);
        params3.put("MONEY", "" + money);
        params3.put("SERNO", "510251025102");
        params3.put("CITYCODE", SmxNFCCardBaseInfoRequest.cityCode);
        params3.put("INFO", info);
        Map<String, Object> para3 = new HashMap<>();
        para3.put("BTYPE", "5102");
        para3.put("OPNO", "000000009999");
        para3.put("TERNO", Const.TERMINAL_SMX_ID);
        para3.put("TRADENO", timestamp);
        para3.put("ORDERID", orderId);
        para3.put("INPUT", params3);
        para3.put("MOBILE", manager.getMobileNum() == null ? "" : manager.getMobileNum());
        para3.put("CARDNO",SmxNFCCardBaseInfoRequest.cardNo.substring(1,SmxNFCCardBaseInfoRequest.cardNo.length()));
        para3.put("CHANNELTYPE","04");

        Map<String,Object> params_3 = new HashMap<>();
        params_3.put("json",para3);
        params_3.put("uri","YW020");
        params_3.put("cityCode","411200");

        Map<String,Object> param3 = new HashMap<>();
        param3.put("params",params_3);

        String json3 = gson.toJson(param3);
        String reply3= OkGo.post(Urls.NFC_URL)
                .upJson(json3)//
                .execute().body().string();

        Log.i("输出网络请求结果", reply3 + "");
        Map<String, Object> replyMap3 = new Gson().fromJson(reply3, Map.class);
        if (!"000".equals(replyMap3.get("code"))) {
            throw new ApduException(replyMap3.get("msg") + "");
        }
        Map<String, Object> result3 = (Map<String, Object>) replyMap3.get("result");
        step = result3.get("STEP") + "";
        if (!"9000".equals(result3.get("RESULT"))) {
            throw new ApduException("读卡失败，请重试！");
        }
        Map<String, Object> outApdu3 = (Map<String, Object>) result3.get("OUTAPDU");
        apdu = new ArrayList<>();
        apdu = (List<Map<String, String>>) outApdu3.get("APDU");
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.i("TAG", "longDate:" + timestamp);
        inapduMap = new HashMap<>();
        if (apdu.size() > 0) {
            List<Map<String, String>> inapduList = new ArrayList<>();
            for (int i = 0; i < apdu.size(); i++) {
                byte[] bys = executor.executeNotCheck(apdu.get(i).get("APDUDATA"));
                String s = CharUtils.bytesToHexString(bys);
                if (!s.endsWith("9000")) throw new ApduException("读卡错误，请重试！");
                Map<String, String> inapduItem = new HashMap<>();
                inapduItem.put("APDUDATA", apdu.get(i).get("APDUDATA"));
                inapduItem.put("APDUSW", s.substring(s.length() - 4, s.length()));
                inapduItem.put("RETDATA", "");
                if (s.length() > 4){
                    inapduItem.put("RETDATA", s.substring(0,s.length() - 4));
                }

                inapduList.add(inapduItem);
            }
            inapduMap.put("APDUSUM", apdu.size() + "");
            inapduMap.put("APDU", inapduList);
        }
        // The fourth request carries the third batch's answers. Its reply's OUTAPDU is not sent to
        // the card.
        Map<String, Object> params4 = new HashMap<>();
        if (apdu.size() > 0){
            params4.put("INAPDU", inapduMap);
        }else {
            params4.put("INAPDU",inapdu);
        }
        params4.put("STEP", "" + step);
        params4.put("APPSID", SmxNFCCardBaseInfoRequest.cardNo);
        params4.put("MONEY", "" + money);
        params4.put("SERNO", "510251025102");
        params4.put("CITYCODE", SmxNFCCardBaseInfoRequest.cityCode);
        params4.put("INFO", info);
        Map<String, Object> para4 = new HashMap<>();
        para4.put("BTYPE", "5102");
        para4.put("OPNO", "000000009999");
        para4.put("TERNO", Const.TERMINAL_SMX_ID);
        para4.put("TRADENO", timestamp);
        para4.put("ORDERID", orderId);
        para4.put("INPUT", params4);
        para4.put("MOBILE", manager.getMobileNum() == null ? "" : manager.getMobileNum());
        para4.put("CARDNO",SmxNFCCardBaseInfoRequest.cardNo.substring(1,SmxNFCCardBaseInfoRequest.cardNo.length()));
        para4.put("CHANNELTYPE","04");

        Map<String,Object> params_4 = new HashMap<>();
        params_4.put("json",para4);
        params_4.put("uri","YW020");
        params_4.put("cityCode","411200");
        Map<String,Object> param4 = new HashMap<>();
        param4.put("params",params_4);

        String json4 = gson.toJson(param4);
        String reply4 = OkGo.post(Urls.NFC_URL)
                .upJson(json4).
                        execute().body().string();
        // Unlike the earlier replies, this one is not logged before parsing.
        Map<String, Object> replyMap4 = new Gson().fromJson(reply4, Map.class);
        if (!"000".equals(replyMap4.get("code"))) {
            throw new ApduException(replyMap4.get("msg") + "");
        }
        Map<String, Object> result4 = (Map<String, Object>) replyMap4.get("result");
        step = result4.get("STEP") + "";
        // A RESULT other than 9000 does not throw here. The balance keeps its old value and run
        // continues to the record query.
        if ("9000".equals(result4.get("RESULT"))) {
            Log.i("TAG", "------------------------");
            setBalance(result4.get("QMONEY") + "");

        }

        // 查询充值记录
        Log.i("okgo", "第四遍");
        // Left-pads orderId with zeros to 16 characters. For example, "123456" becomes
        // "0000000000123456".
        String paddedOrderId = this.orderId;
        if(paddedOrderId.length() < 16){
            for (int i = paddedOrderId.length(); i < 16; i++) {
                paddedOrderId = "0" + paddedOrderId;
            }
        }
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length() - 10, timestamp.length());
        Log.e("TAG", "longDate:" + timestamp);

        Map<String, Object> params5 = new HashMap<>();
        params5.put("APPSID", SmxNFCCardBaseInfoRequest.cardNo);
        params5.put("ORDERNO", ""+paddedOrderId);
        params5.put("CITYCODE",SmxNFCCardBaseInfoRequest.cityCode);
        Map<String, Object> para5 = new HashMap<>();
        // This record query sends only APPSID, the padded ORDERNO and CITYCODE, with BTYPE 5007 in
        // place of the recharge's 5102.
        para5.put("BTYPE", "5007");
        para5.put("OPNO", "000000009999");
        para5.put("TERNO", Const.TERMINAL_SMX_ID);
        para5.put("TRADENO", timestamp);
        para5.put("INPUT", params5);

        Map<String, Object> params_5 = new HashMap<>();
        params_5.put("json",para5);
        params_5.put("uri", "YW021");
        params_5.put("cityCode", "411200");

        Map<String, Object> param5 = new HashMap<>();
        param5.put("params", params_5);
        String json5 = gson.toJson(param5);
        // This request is only sent. Its reply is closed unread and does not affect the returned
        // result.
        OkGo.post(Urls.NFC_URL)
                .upJson(json5).execute().close();

        // Reaching here always yields a success response, even when the fourth RESULT was not
        // 9000. Callers must read getBalance to see whether QMONEY arrived.
        return new RechargeApduResponse(true);
    }


}
