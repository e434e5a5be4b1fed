/*
 * Reads a transit card over NFC through a fixed sequence of APDU commands and packs the result
 * into a CardBaseInfoResponse. run first selects a payment directory to tell the two card kinds
 * apart. It then reads a binary file whose response supplies both the serial and the card number,
 * picks a balance command, and reads up to ten consumption records, plus up to ten recharge
 * records for housing-ministry cards. Along the way it writes the card's pay flag into the shared
 * ContentManager singleton as a side effect. Each read acts on whatever application the preceding
 * SELECT left current, so the steps must stay in this order.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

import com.valsarix.zkzntravelapp.nfc.common.ContentManager;
import com.valsarix.zkzntravelapp.nfc.utils.ApduParseUtils;
import com.valsarix.zkzntravelapp.nfc.utils.CharUtils;
import com.valsarix.zkzntravelapp.nfc.utils.L;
import com.valsarix.zkzntravelapp.nfc.utils.StringUtil;
import com.valsarix.zkzntravelapp.nfc.utils.Utils;

/**
 * 读取一卡通基本信息：余额、卡号、贴片卡号及交易记录
 */
public class HbNFCCardBaseInfoRequest extends ApduRequest {
    private static final String TAG = "NFCCardBaseInfoRequest";

    @Override
    public ApduResponse run(ApduExecutor executor) throws Exception {
        CardBaseInfoResponse cardBaseInfoResponse = new CardBaseInfoResponse();

        boolean isHousingCard = false;//是否是住建部卡
        boolean isUpCardCanPay = false;//是否可支付
        byte[] rawData = null;
        String temp;//存临时数据
        String balance;//卡余额
        String cardAsnTemp;//卡序列号
        String cardAsn;//卡序列号
        String cardNo;
        boolean is9000 = false;
        String checkData = "";

        L.i(TAG, "============CardBaseInfoRequest=============");
        // If the select throws, the exception is dropped and rawData stays null, leaving the
        // status check below to decide the card kind.
        try {
            //1:判断卡片是否是住建部卡
            rawData = executor.execute("00A404000E325041592E5359532E444446303100");//使用SELECT命令取目录“2PAY.SYS.DDF01”
        } catch (Exception e) {
        }
        checkData = ApduParseUtils.getSw1Sw2(rawData);
        // The card kind decided here controls how the serial is sliced, which city-code checks run
        // and whether the extra recharge loop runs.
        if (!"9000".equals(checkData)) {
            isHousingCard = true;//住建部卡
        } else {//返回9000，表明：不是住建部卡！
            isHousingCard = false;
        }

        if (isHousingCard) {
            L.i("UI", "-----------------------------------");
        } else {
            executor.execute("00A4040008A000000632010105");//SELECT --- 选择PBOC 应用命令(包格式)
            L.i("UI", "-----------------------------------");
        }
        // This response is reused below for both the serial and the card number, so rawData must
        // still hold it when toCardNo runs. The later 00B0850000 reads are never stored in
        // rawData.
        rawData = executor.execute("00B0950000");//读二进制文件命令

        // Set to true for every card here. Housing cards keep this value, while transport cards
        // overwrite it below from their city code.
        isUpCardCanPay = true;
        ContentManager.getInstance().setCardCanPay(isUpCardCanPay);

        if (isHousingCard) {//当前卡为住建部卡
            //1，获取卡序列号
            temp = ApduParseUtils.toCardAsn(rawData);
            // Drops the first four characters of the parsed serial, whereas the transport branch
            // drops only one.
            cardAsnTemp = temp.substring(4);
            cardAsn = cardAsnTemp;

            L.i("UI", "贴片卡号cardAsn住建部：" + cardAsn);

            // substring(4, 8) takes hex characters 4 to 7, which are data bytes 2 and 3 counting
            // from 0, since each byte is two hex characters.
            L.i("UI", "住建部：城市代码" + CharUtils.bytesToHexString(CharUtils.stripSW1SW2(rawData)).substring(4, 8));
        } else {//当前卡为交通部卡
            cardAsnTemp = ApduParseUtils.toCardAsn(rawData).substring(1);
            cardAsn = cardAsnTemp;
            L.i("UI", "贴片卡号cardAsn交通部：" + cardAsn);
            String tempCityCodeFalse = CharUtils.bytesToHexString(CharUtils.stripSW1SW2(executor.execute("00B0850000")));
            // Same 4-to-8 slice, but taken from the 00B0850000 response rather than from rawData.
            // Only the value 4970 leaves the card marked payable.
            String cityCode = tempCityCodeFalse.substring(4, 8);
            L.i("UI", "交通部：城市代码" + cityCode);
            if ("4970".equals(cityCode)) {
                isUpCardCanPay = true;
                ContentManager.getInstance().setCardCanPay(isUpCardCanPay);
            } else {
                isUpCardCanPay = false;
                ContentManager.getInstance().setCardCanPay(isUpCardCanPay);
            }
            // Issues the same read again and slices characters 30 to 33, which are data bytes 15
            // and 16. A value of 1200 or 0300 sets is9000, which later selects the 805C000204
            // balance command.
            String tempCityCodeFalseStr2 = CharUtils.bytesToHexString(CharUtils.stripSW1SW2(executor.execute("00B0850000")));
            cityCode = tempCityCodeFalseStr2.substring(30, 34);
            boolean is1200;
            boolean is0300;
            is1200 = cityCode.equals("1200");
            is0300 = cityCode.equals("0300");

            if (is0300 == true || is1200 == true) {
                is9000 = true;
            } else {//专有卡
                is9000 = false;
            }
        }
        //2:获取卡号
        cardNo = ApduParseUtils.toCardNo(rawData);
        L.i("UI", "cardNo--->" + cardNo);
        //3:获取卡的余额
        if (is9000) {
            // is9000 can only be true for a transport card with one of those two codes, so housing
            // cards always take the 805C030204 command.
            balance = ApduParseUtils.toBalance(executor.execute("805C000204"));
        } else {
            balance = ApduParseUtils.toBalance(executor.execute("805C030204"));    //获取余额金额

        }

        L.i("UI", "余额--->" + balance);

        //4:获取消费记录
        for (int i = 1; i < 11; i++) {
            // Reads records 1 to 10 in turn, and executeNotCheck is used so the status can be
            // inspected. The first 6A83, which is 27267 in decimal, ends the loop.
            rawData = executor.executeNotCheck("00B20" + StringUtil.decToHex(i) + "C400");
            //6A83：记录不存在
            if (Utils.getSW1SW2(rawData) == 27267) {
                break;
            }
            temp = ApduParseUtils.toMoney(rawData);
            L.i("UI", temp);
            // A record whose parsed amount is the string 0 is skipped, but it does not end the
            // loop, so later records are still read.
            if (!"0".equals(temp)) {
                // Trade is an inner class, so it has to be created through the response instance.
                CardBaseInfoResponse.Trade trade = cardBaseInfoResponse.new Trade();
                trade.setTradeDate(ApduParseUtils.toDate(rawData));
                trade.setTradeTime(ApduParseUtils.toTime(rawData));
                trade.setTradeType(ApduParseUtils.toType(rawData));
                L.i("UI", ApduParseUtils.toType(rawData));
                trade.setTradeMoney(ApduParseUtils.toMoney(rawData));
                cardBaseInfoResponse.getTradeInfo().add(trade);
            }
        }
        //住建部卡，加读充值记录
        if (isHousingCard) {
            L.i("UI", "住建部卡，加读充值记录");
            for (int i = 1; i < 11; i++) {
                // Stops at 6A83 (record not found), as the loop above does. Recharge trades are
                // appended after the consumption trades in the same list.
                rawData = executor.executeNotCheck("00B20" + StringUtil.decToHex(i) + "D400");
                if (Utils.getSW1SW2(rawData) == 27267) {
                    break;
                }
                temp = ApduParseUtils.toMoney(rawData);
                L.i("UI", temp);
                if (!"0".equals(temp)) {
                    CardBaseInfoResponse.Trade trade = cardBaseInfoResponse.new Trade();
                    trade.setTradeDate(ApduParseUtils.toDate(rawData));
                    trade.setTradeTime(ApduParseUtils.toTime(rawData));
                    trade.setTradeType(ApduParseUtils.toType(rawData));
                    L.i("UI", ApduParseUtils.toType(rawData));
                    trade.setTradeMoney(ApduParseUtils.toMoney(rawData));
                    cardBaseInfoResponse.getTradeInfo().add(trade);
                }
            }
        }

        // Only these three scalar fields are filled; every other scalar field of the response
        // stays null.
        cardBaseInfoResponse.setBalance(balance);//1.余额
        cardBaseInfoResponse.setCardAsn(cardAsn);//2.贴片卡号
        cardBaseInfoResponse.setCardAsnId(cardNo);//3.卡号

        return cardBaseInfoResponse;
    }

    private String solveWithCityCode(byte[] rawData) {
        String cityCode = ApduParseUtils.toCityCode(rawData);
        L.i("NfcDebug", "城市代码：" + cityCode);
        return cityCode;
    }
}
