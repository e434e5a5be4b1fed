/*
 * Carries what one card read yields: a set of string fields about the card, a list of Trade
 * records, and an optional CeardBean holding a separate group of string fields. As an ApduResponse
 * it is the value an ApduRequest's run returns. HbNFCCardBaseInfoRequest builds it with the
 * no-argument constructor, appends Trade objects to the list from getTradeInfo, and sets only
 * balance, cardAsn and cardAsnId. Trade and CeardBean are non-static inner classes, so each
 * instance must be created from an existing CardBaseInfoResponse. No value is parsed or validated
 * here; each is stored as the caller gives it.
 */
package com.valsarix.zkzntravelapp.nfc.tech;

import java.util.ArrayList;
import java.util.List;

public class CardBaseInfoResponse implements ApduResponse {

    /**
     * All values are kept as strings in whatever form the reader produces them, so amounts and
     * dates here are not numbers or date objects and callers must parse them.
     */
    private String balance;//卡余额
    private String publishCode;//初始售卡机构编码
    private String cityCode;//城市代码
    private String industryCode;//行业代码
    private String RFU;//预留字段
    /**
     * Despite the boolean-like name this is a String, so it holds whatever text the caller sets
     * rather than true or false.
     */
    private String isEnabled;//黑卡标识
    private String version;//卡版本号
    private String cityCode2;//开通城市代码
    private String cardAsn;//卡序列号
    private String startDate;//卡片启用日期
    private String endDate;//卡片结束使用日期
    private String cardMainKind;//卡主类别
    private String cardSubKind;//卡子类别
    /**
     * This is filled from the constructor's fourteenth argument. CeardBean has its own DEPOSIT
     * field, and setting one does not change the other.
     */
    private String deposit;//押金
    /**
     * This is separate from cardAsn: the NFC request fills this one from the card number it
     * parses, and cardAsn from the serial it parses separately.
     */
    private String cardAsnId;//卡号

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * Leaves every scalar field and ceardBean null. Only tradeInfo starts as an empty list, from
     * its field initializer, so getTradeInfo().add works immediately.
     */
    public CardBaseInfoResponse() {

    }

    /**
     * Field initializers run for both constructors, so this list is non-null after either one;
     * only setTradeInfo can replace it.
     */
    private List<Trade> tradeInfo = new ArrayList<>();//交易详情记录

    /**
     * Takes the 15 scalar fields in declaration order. tradeInfo keeps its empty initial list and
     * ceardBean stays null, so both must be filled afterwards if they are needed.
     */
    public CardBaseInfoResponse(String balance, String publishCode, String cityCode, String industryCode, String RFU, String isEnabled, String version, String cityCode2, String cardAsn, String startDate, String endDate, String cardMainKind, String cardSubKind, String deposit, String cardAsnId) {
        this.balance = balance;
        this.publishCode = publishCode;
        this.cityCode = cityCode;
        this.industryCode = industryCode;
        this.RFU = RFU;
        this.isEnabled = isEnabled;
        this.version = version;
        this.cityCode2 = cityCode2;
        this.cardAsn = cardAsn;
        this.startDate = startDate;
        this.endDate = endDate;
        this.cardMainKind = cardMainKind;
        this.cardSubKind = cardSubKind;
        this.deposit = deposit;
        this.cardAsnId = cardAsnId;
    }

    /**
     * Neither constructor sets this field and toString leaves it out, so a logged response gives
     * no sign of it even when it is set.
     */
    private CeardBean ceardBean;
    public CeardBean getCeardBean() {
        return ceardBean;
    }

    public void setCeardBean(CeardBean ceardBean) {
        this.ceardBean = ceardBean;
    }


    @Override
    public String toString() {
        // Prints the 15 scalar fields in declaration order followed by tradeInfo, whose elements
        // print through Trade.toString. A null field shows as, for example, balance='null'.
        return "CardBaseInfoResponse{" +
                "balance='" + balance + '\'' +
                ", publishCode='" + publishCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", industryCode='" + industryCode + '\'' +
                ", RFU='" + RFU + '\'' +
                ", isEnabled='" + isEnabled + '\'' +
                ", version='" + version + '\'' +
                ", cityCode2='" + cityCode2 + '\'' +
                ", cardAsn='" + cardAsn + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", cardMainKind='" + cardMainKind + '\'' +
                ", cardSubKind='" + cardSubKind + '\'' +
                ", deposit='" + deposit + '\'' +
                ", cardAsnId='" + cardAsnId + '\'' +
                ", tradeInfo=" + tradeInfo +
                '}';
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPublishCode() {
        return publishCode;
    }

    public void setPublishCode(String publishCode) {
        this.publishCode = publishCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getRFU() {
        return RFU;
    }

    public void setRFU(String RFU) {
        this.RFU = RFU;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCityCode2() {
        return cityCode2;
    }

    public void setCityCode2(String cityCode2) {
        this.cityCode2 = cityCode2;
    }

    public String getCardAsn() {
        return cardAsn;
    }

    public void setCardAsn(String cardAsn) {
        this.cardAsn = cardAsn;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCardMainKind() {
        return cardMainKind;
    }

    public void setCardMainKind(String cardMainKind) {
        this.cardMainKind = cardMainKind;
    }

    public String getCardSubKind() {
        return cardSubKind;
    }

    public void setCardSubKind(String cardSubKind) {
        this.cardSubKind = cardSubKind;
    }

    public String getCardAsnId() {
        return cardAsnId;
    }

    public void setCardAsnId(String cardAsnId) {
        this.cardAsnId = cardAsnId;
    }

    /**
     * Returns the live list, not a copy: the NFC request appends trades through this reference,
     * and any caller can change the response's contents the same way.
     */
    public List<Trade> getTradeInfo() {
        return tradeInfo;
    }

    /**
     * Replaces the list reference outright; after passing null, a later getTradeInfo().add call
     * throws NullPointerException.
     */
    public void setTradeInfo(List<Trade> tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing response and
     * must be created as response.new Trade(). The NFC request fills all four fields from one
     * record read off the card.
     */
    public class Trade {

        /**
         * Date and time are kept as separate strings, so ordering trades chronologically means
         * combining both.
         */
        private String tradeDate;//交易日期
        private String tradeTime;//交易时间
        private String tradeType;//交易类型
        /**
         * Kept as text. The request creates a Trade only when the parsed amount is not the string
         * 0.
         */
        private String tradeMoney;//交易金额

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getTradeMoney() {
            return tradeMoney;
        }

        public void setTradeMoney(String tradeMoney) {
            this.tradeMoney = tradeMoney;
        }

        @Override
        public String toString() {
            // This format is what appears for each element when tradeInfo is printed inside the
            // enclosing toString.
            return "Trade{" +
                    "tradeDate='" + tradeDate + '\'' +
                    ", tradeTime='" + tradeTime + '\'' +
                    ", tradeType='" + tradeType + '\'' +
                    ", tradeMoney='" + tradeMoney + '\'' +
                    '}';
        }
    }


    /**
     * A second non-static inner class holding 26 string fields with no logic of their own. It is
     * reached only through getCeardBean and setCeardBean, and nothing in this document parses or
     * fills it.
     */
    public class CeardBean {
        /**
         * The upper-case names are kept, so accessors are spelled getSCODE and setSCODE, and
         * anything that matches these properties by name must use that spelling.
         */
        private String SCODE;
        private String RCTIMES;
        private String RESMSG;
        private String DEPOSIT;
        private String MCALLOWED;
        private String OIDNO;
        private String CVDATE;
        private String WCALLOWED;
        private String CSDATE;
        private String LCMONEY;
        private String CMTYPE;
        private String DESCRIBE;
        private String CSTYPE;
        private String ONAME;
        private String TRADENO;
        private String STEP;
        /**
         * This field is independent of the outer cityCode and cityCode2 fields.
         */
        private String CITYCODE;
        private String MBNUM;
        private String MTEDATE;
        private String MTSDATE;
        private String BTYPE;
        private String MTBALANCE;
        private String APPSID;
        private String UCMONEY;
        private String RESULT;
        private String WMONEY;


        public String getSCODE() {
            return SCODE;
        }

        public void setSCODE(String SCODE) {
            this.SCODE = SCODE;
        }

        public String getRCTIMES() {
            return RCTIMES;
        }

        public void setRCTIMES(String RCTIMES) {
            this.RCTIMES = RCTIMES;
        }

        public void setRESMSG(String RESMSG) {
            this.RESMSG = RESMSG;
        }

        public String getRESMSG() {
            return RESMSG;
        }

        public void setDEPOSIT(String DEPOSIT) {
            this.DEPOSIT = DEPOSIT;
        }

        public String getDEPOSIT() {
            return DEPOSIT;
        }

        public void setMCALLOWED(String MCALLOWED) {
            this.MCALLOWED = MCALLOWED;
        }

        public String getMCALLOWED() {
            return MCALLOWED;
        }

        public void setOIDNO(String OIDNO) {
            this.OIDNO = OIDNO;
        }

        public String getOIDNO() {
            return OIDNO;
        }

        public void setCVDATE(String CVDATE) {
            this.CVDATE = CVDATE;
        }

        public String getCVDATE() {
            return CVDATE;
        }

        public void setWCALLOWED(String WCALLOWED) {
            this.WCALLOWED = WCALLOWED;
        }

        public String getWCALLOWED() {
            return WCALLOWED;
        }

        public void setCSDATE(String CSDATE) {
            this.CSDATE = CSDATE;
        }

        public String getCSDATE() {
            return CSDATE;
        }

        public void setLCMONEY(String LCMONEY) {
            this.LCMONEY = LCMONEY;
        }

        public String getLCMONEY() {
            return LCMONEY;
        }

        public void setCMTYPE(String CMTYPE) {
            this.CMTYPE = CMTYPE;
        }

        public String getCMTYPE() {
            return CMTYPE;
        }

        public void setDESCRIBE(String DESCRIBE) {
            this.DESCRIBE = DESCRIBE;
        }

        public String getDESCRIBE() {
            return DESCRIBE;
        }

        public void setCSTYPE(String CSTYPE) {
            this.CSTYPE = CSTYPE;
        }

        public String getCSTYPE() {
            return CSTYPE;
        }

        public void setONAME(String ONAME) {
            this.ONAME = ONAME;
        }

        public String getONAME() {
            return ONAME;
        }

        public void setTRADENO(String TRADENO) {
            this.TRADENO = TRADENO;
        }

        public String getTRADENO() {
            return TRADENO;
        }

        public void setSTEP(String STEP) {
            this.STEP = STEP;
        }

        public String getSTEP() {
            return STEP;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public void setMBNUM(String MBNUM) {
            this.MBNUM = MBNUM;
        }

        public String getMBNUM() {
            return MBNUM;
        }

        public void setMTEDATE(String MTEDATE) {
            this.MTEDATE = MTEDATE;
        }

        public String getMTEDATE() {
            return MTEDATE;
        }

        public void setMTSDATE(String MTSDATE) {
            this.MTSDATE = MTSDATE;
        }

        public String getMTSDATE() {
            return MTSDATE;
        }

        public void setBTYPE(String BTYPE) {
            this.BTYPE = BTYPE;
        }

        public String getBTYPE() {
            return BTYPE;
        }

        public void setMTBALANCE(String MTBALANCE) {
            this.MTBALANCE = MTBALANCE;
        }

        public String getMTBALANCE() {
            return MTBALANCE;
        }

        public void setAPPSID(String APPSID) {
            this.APPSID = APPSID;
        }

        public String getAPPSID() {
            return APPSID;
        }

        public void setUCMONEY(String UCMONEY) {
            this.UCMONEY = UCMONEY;
        }

        public String getUCMONEY() {
            return UCMONEY;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public String getRESULT() {
            return RESULT;
        }

        public void setWMONEY(String WMONEY) {
            this.WMONEY = WMONEY;
        }

        public String getWMONEY() {
            return WMONEY;
        }

        @Override
        public String toString() {
            // Prints RESMSG first and ends with RCTIMES and SCODE, so the printed order differs
            // from the declaration order above.
            return "CeardBean{" +
                    "RESMSG='" + RESMSG + '\'' +
                    ", DEPOSIT='" + DEPOSIT + '\'' +
                    ", MCALLOWED='" + MCALLOWED + '\'' +
                    ", OIDNO='" + OIDNO + '\'' +
                    ", CVDATE='" + CVDATE + '\'' +
                    ", WCALLOWED='" + WCALLOWED + '\'' +
                    ", CSDATE='" + CSDATE + '\'' +
                    ", LCMONEY='" + LCMONEY + '\'' +
                    ", CMTYPE='" + CMTYPE + '\'' +
                    ", DESCRIBE='" + DESCRIBE + '\'' +
                    ", CSTYPE='" + CSTYPE + '\'' +
                    ", ONAME='" + ONAME + '\'' +
                    ", TRADENO='" + TRADENO + '\'' +
                    ", STEP='" + STEP + '\'' +
                    ", CITYCODE='" + CITYCODE + '\'' +
                    ", MBNUM='" + MBNUM + '\'' +
                    ", MTEDATE='" + MTEDATE + '\'' +
                    ", MTSDATE='" + MTSDATE + '\'' +
                    ", BTYPE='" + BTYPE + '\'' +
                    ", MTBALANCE='" + MTBALANCE + '\'' +
                    ", APPSID='" + APPSID + '\'' +
                    ", UCMONEY='" + UCMONEY + '\'' +
                    ", RESULT='" + RESULT + '\'' +
                    ", WMONEY='" + WMONEY + '\'' +
                    ", RCTIMES='" + RCTIMES + '\'' +
                    ", SCODE='" + SCODE + '\'' +
                    '}';
        }
    }
}
