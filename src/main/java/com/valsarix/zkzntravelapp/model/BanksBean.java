/*
 * Maps the bank list answer: a code, a message and one row per bank with name and logo.
 */
package com.valsarix.zkzntravelapp.model;

import java.util.List;

/**
 * 二类户开户行列表(OpenCard/findBankDetail)
 */
public class BanksBean {

    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String bankName;
        private String bankLogo;
        //列表中是否选中
        public boolean isSelected;

        public String getBankName() {
            return bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
