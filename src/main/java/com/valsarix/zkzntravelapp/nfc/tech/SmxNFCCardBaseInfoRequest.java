/*
 * Reads a transit card's base information in two rounds with a remote service at
 * Urls.NFC_URLTIanFang. run first posts an empty step-0 request and receives a currentCode, a STEP
 * and a list of APDU commands. It sends those commands to the card through the ApduExecutor and
 * packs their responses. It then posts the responses back with that currentCode and step and maps
 * the second reply's OUTPUT into a CardBaseInfoResponse. While the commands run, it also parses
 * the balance, city code and card number, stores cityCode and cardNo in static fields and sets the
 * pay flag in ContentManager.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.exception.ApduException;
import com.valsarix.zkzntravelapp.nfc.utils.ApduParseUtils;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SmxNFCCardBaseInfoRequest  extends ApduRequest {

    private static final String TAG = "NFCCardBaseInfoRequest";
    private String currentCode;
    private String lastapdu;
    /**
     * Server-issued step number; taken from round one's OUTPUT.STEP and echoed back in round two.
     */
    private String step = "0";
    private String inapdu = null;
    String timestamp = null;
    private boolean flagA = false;
    List<Map<String, String>> apdu = new ArrayList<>();
    /**
     * Static, so it holds the value from the last card that answered 00B0950000, across instances;
     * "5050" is only the starting value.
     */
    public static String cityCode = "5050";
    public static String cardNo = "";
    String balance = "";
    String cardAsn = "";
    /**
     * Built during the command loop with APDUSUM and APDU, then turned into text and sent as the
     * round-two inapdu.
     */
    private Map inapduMap = new HashMap();
    @Override
    public ApduResponse run(final ApduExecutor apduExecutor) throws Exception {
        CardBaseInfoResponse cardBaseInfoResponse = new CardBaseInfoResponse();
        L.i(TAG, "============CardBaseInfoRequest=============");

        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length()-10,timestamp.length());
        Log.e("tag","longDate:"+timestamp);
        // Resets per-call state so a reused request does not carry over an earlier run's commands;
        // the static cityCode and cardNo are not reset.
        apdu = new ArrayList<>();
        flagA = false;
        Gson gson = new Gson();
        Map params1 = new HashMap();
        params1.put("currentCode", "");
        params1.put("inapdu", "inapdu");
        params1.put("step", "0");
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length()-10,timestamp.length());
        Map wrapper1 = new HashMap();
        wrapper1.put("params", params1);
        String json1 = new Gson().toJson(wrapper1);
        Response response1 = OkGo.<String>post(Urls.NFC_URLTIanFang)  //地址中不传参数
                .upJson(json1)
                .execute();
        Log.i("输出网络请求结果2s",response1+"");
        String reply1 = response1.body().string();
        Log.i("输出网络请求结果22s",reply1+"");
        Map<String, Object> replyMap1 = new Gson().fromJson(reply1,Map.class);
        Log.i("输出网络请求结果222s",replyMap1+"");
        String code1 = (String) replyMap1.get("code");
        // The code must be the string "200"; any other value, or a missing code, throws
        // ApduException with the server's message.
        if(!"200".equals(code1)){
            Log.i("输出网络请求结果读卡第一步异常",replyMap1.get("message")+"");
            throw new ApduException(replyMap1.get("message")+"读卡错误，请重试！");
        }else {
            Log.i("输出网络请求结果读卡第一步正常",replyMap1.get("message")+"");
        }
        Map result1 = (Map) replyMap1.get("result");
        Log.i("输出网络请求结果读卡第一步正常s",result1+"");
        currentCode = (String) result1.get("currentCode");
        Log.i("输出网络请求结果读卡第一步正常current",currentCode+"\n"+result1);
        String resDate = (String) result1.get("resDate");
        Log.i("输出网络请求结果读卡第一步正常resdate",resDate+"");
        // resDate arrives as a JSON string inside the JSON reply, so it is parsed a second time to
        // reach OUTPUT.
        Map resDateMap = new Gson().fromJson(resDate,Map.class);
        Map OUTPUT = (Map) resDateMap.get("OUTPUT");
        Log.i("输出网络请求结果读卡第一步正常ss",OUTPUT+"");

        Map OUTAPDU = (Map) OUTPUT.get("OUTAPDU");
        Log.i("输出网络请求结果读卡第一步正常sss",OUTAPDU+"");
        //解析返回数据
        //返回值信息
        apdu = (List<Map<String, String>>) OUTAPDU.get("APDU");
        lastapdu = (String) OUTAPDU.get("LASTAPDU");
        Log.i("输出网络请求结果222222s",lastapdu+apdu);

        step = (String) OUTPUT.get("STEP");

        Log.i("输出网络请求结果2s",step+"");
        Log.i("输出网络请求结果8",apdu.size() + "");

        inapduMap = new HashMap();

        //执行读取前先选择PPSE，失败则忽略
        try {
            // Exceptions from this select are swallowed, so a card that rejects it still runs the
            // server's commands.
            apduExecutor.execute("00A404000E325041592E5359532E444446303100");
        }catch (Exception e){

        }

        if(apdu.size() > 0) {
            //组包
            List apduArray = new ArrayList();
            for (int i = 0; i < apdu.size(); i++) {
                //逐个执行apdu命令，并组包
                byte[] bytes = apduExecutor.executeNotCheck(apdu.get(i).get("APDUDATA"));
                String result = CharUtils.bytesToHexString(bytes);
                Map nowRes = new HashMap();
                String retData = result;//返回值
                //增加交易判断，异常就跳出
                if (!result.endsWith("9000")) {
                    throw new ApduException("读卡错误，请重试！");
                } else {
                    //解析余额
                    if ("805C000204".equals(apdu.get(i).get("APDUDATA"))) {

                        balance = ApduParseUtils.toBalance(bytes);
                    } else if ("00B0950000".equals(apdu.get(i).get("APDUDATA"))) {
                        //解析城市代码
                        cityCode = CharUtils.bytesToHexString(bytes).substring(4, 8);
                        cardAsn = CharUtils.bytesToHexString(bytes).substring(21, 40);
                        // Takes 19 hex digits from character 21 on; cardNo adds a leading "0" to
                        // make 20 digits.
                        cardNo = "0" + CharUtils.bytesToHexString(bytes).substring(21, 40);//前面补0

                        if ("5050".equals(cityCode)) {
                            //允许充值
                            ContentManager.getInstance().setCardCanPay(true);
                        } else {
                            ContentManager.getInstance().setCardCanPay(false);
                        }
                    }
                    nowRes.put("APDUDATA", "" + apdu.get(i).get("APDUDATA"));//请求报文
                    // The last four hex characters are SW1SW2, e.g. "1234569000" gives APDUSW
                    // "9000" and RETDATA "123456".
                    nowRes.put("APDUSW", "" + result.substring(result.length()-4,result.length()));//返回sw1sw2
                    nowRes.put("RETDATA", "");//返回的信息
                    // A bare four-character status word leaves RETDATA empty.
                    if(retData.length() > 4) {
                        nowRes.put("RETDATA", "" + retData.substring(0,retData.length()-4));//返回的信息
                    }
                    // Commands flagged "00" are still run but not reported; APDUSUM still counts
                    // them, so three commands with one flagged "00" give APDUSUM "3" and two APDU
                    // entries.
                    if(!"00".equals(apdu.get(i).get("DATAFLAG"))) {
                        apduArray.add(nowRes);
                    }
                }
            }
            inapduMap.put("APDUSUM", ""+apdu.size());
            inapduMap.put("APDU", apduArray);//返回的信息
        }

        L.i("UI", "交通部：城市代码" + cityCode + ",cardNo:" + cardNo+",cardAsn:" +cardAsn);
        timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(timestamp.length()-10,timestamp.length());
        Log.e("tag","longDate1:"+timestamp);
        //开始执行后续步骤
        Map finalinapduMap = new HashMap();

        if(apdu.size()>0){
            finalinapduMap.put("INAPDU",inapduMap);
        }else{
            finalinapduMap.put("INAPDU",inapdu);
        }
        // Turns the map's toString() into JSON-like text, e.g. "APDUSUM=2" becomes
        // "\"APDUSUM\":\"2\"", "RETDATA=," becomes "\"RETDATA\":\"\"," and "APDU=[" becomes
        // "\"APDU\":[". Only values made entirely of word characters, or empty, get quoted.
        String inapduJson = inapduMap.toString().replaceAll("(\\w+)=(\\w*)(?=[,}])","\"$1\":\"$2\"").
                replaceAll("\\{\\[","{\"").
                replaceAll("],","],").
                replaceAll("\\}\\}","}}").
                replaceAll("APDU=","\"APDU\":");

        // When the server sent no commands, inapduMap is empty and the converted text is "{}".
        Map params2 = new HashMap();
        params2.put("currentCode", ""+currentCode);
        // inapdu is sent as a string holding the JSON-like text, not as a nested object.
        params2.put("inapdu", ""+inapduJson);
        params2.put("step", ""+step);
        Map wrapper2 = new HashMap();
        wrapper2.put("params", params2);
        //外层包上params
        String json2 = gson.toJson(wrapper2);
        Response response2 = OkGo.<String>post(Urls.NFC_URLTIanFang)  //地址中不传参数
                .upJson(json2)
                .execute();
        String reply2 = response2.body().string();
        Log.i("输出网络请求结果",reply2+"");

        Map replyMap2 = new Gson().fromJson(reply2,Map.class);
        Object code2 = replyMap2.get("code");
        // This round reads the error text from "msg", not "message" as in round one.
        if(!"200".equals(code2)){
            throw new ApduException(replyMap2.get("msg")+"");
        }
        Map result2 = (Map) replyMap2.get("result");
        Log.i("输出网络请求结果读卡第2步正常s",result2+"");
        currentCode = (String) result2.get("currentCode");
        Log.i("输出网络请求结果读卡第2步正常current",currentCode+"\n"+result2);
        String resDate2 = (String) result2.get("resDate");
        Map resDateMap2 = new Gson().fromJson(resDate2,Map.class);
        Map OUTPUT2 = (Map) resDateMap2.get("OUTPUT");
        Log.i(TAG,"输出网络请求结果ss: "+new Gson().toJson(OUTPUT2));
        // OUTPUT is turned back into JSON and parsed into CeardBean, so only keys matching the
        // bean's fields are kept.
        CardBaseInfoResponse.CeardBean ceardBean = new Gson().fromJson(new Gson().toJson(OUTPUT2),CardBaseInfoResponse.CeardBean.class);
        Log.i(TAG,"输出网络请求结果sss: "+ceardBean.getOIDNO());
        step = ceardBean.getSTEP()+"";//如果步骤数后台加了就用这个
        Log.i(TAG,"输出网络请求结果ssss: "+step);
        Log.i(TAG,"输出网络请求结果ssssscode: "+ceardBean.getSCODE());
        cardBaseInfoResponse.setCeardBean(ceardBean);

        Log.i("输出网络请求结果","准备充值记录"+ceardBean.getRESMSG()+"\n"+ceardBean.getONAME()+"\n"+ceardBean.getOIDNO());
        // The returned balance and ASN come from the server's reply, not from the locally parsed
        // balance and cardAsn; both ASN setters get APPSID.
        cardBaseInfoResponse.setBalance(ceardBean.getWMONEY());
        cardBaseInfoResponse.setCardAsn(ceardBean.getAPPSID());
        cardBaseInfoResponse.setCardAsnId(ceardBean.getAPPSID());
        return cardBaseInfoResponse;
    }
}
