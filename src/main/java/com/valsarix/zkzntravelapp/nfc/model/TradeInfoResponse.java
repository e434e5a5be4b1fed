/*
 * Mutable row for the transaction list: time, type and amount as strings, plus year, month and day
 * text and three flags that the list sets before display.
 */
package com.valsarix.zkzntravelapp.nfc.model;

/**
 * 交易记录列表的一行；year/month/day 标记该行是否显示年、月、日标题
 */
public class TradeInfoResponse {

    private String tradeTime;
    private String tradeType;
    private String tradeMoney;
    private String tradeDay;
    private String tradeMonth;
    private String tradeYear;
    /**
     * All three flags start false, so a row shows no header until the list code sets them.
     */
    private boolean year;
    private boolean month;
    private boolean day;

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

    public String getTradeDay() {
        return tradeDay;
    }

    public void setTradeDay(String tradeDay) {
        this.tradeDay = tradeDay;
    }

    public String getTradeMonth() {
        return tradeMonth;
    }

    public void setTradeMonth(String tradeMonth) {
        this.tradeMonth = tradeMonth;
    }

    public String getTradeYear() {
        return tradeYear;
    }

    public void setTradeYear(String tradeYear) {
        this.tradeYear = tradeYear;
    }

    public boolean isYear() {
        return year;
    }

    public void setYear(boolean year) {
        this.year = year;
    }

    public boolean isMonth() {
        return month;
    }

    public void setMonth(boolean month) {
        this.month = month;
    }

    public void setDay(boolean day) {
        this.day = day;
    }
}
