/*
 * Maps the user card list answer: a code and message around a result that wraps the list of cards.
 * Every card field arrives as a string, including the balance and first-charge amount, so callers
 * parse them before any arithmetic.
 */
package com.valsarix.zkzntravelapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户卡列表(rideCard/getUserCardList)
 */
public class CardListInfo {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * One object level sits between result and the card list, so callers reach cards through
         * getResult().getDsCard().
         */
        private List<DsCardBean> dsCard;

        public List<DsCardBean> getDsCard() {
            return dsCard;
        }

        /**
         * Serializable so a chosen card can be put into an Intent or Bundle and passed to another
         * screen.
         */
        public static class DsCardBean implements Serializable {
            private String id;
            private String cardName;
            private String cardBalance;
            private String isFirstCharge;//是否首充 0否 1是
            private String firstChargeMoney;//首充金额
            private String status;//1冻结中 2已拉黑

            public String getId() {
                return id;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCardBalance() {
                return cardBalance;
            }

            public String getIsFirstCharge() {
                return isFirstCharge;
            }

            public String getFirstChargeMoney() {
                return firstChargeMoney;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
