/*
 * Holds a list of cities, each a name with its adcode.
 */
package com.valsarix.zkzntravelapp.model;

import java.util.List;

public class GetCityListBean {
    private String code;
    private String msg;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String adcode;

        /**
         * Lets rows be built in code as well as read from an answer; no setters change them
         * afterwards.
         */
        public ResultBean(String name, String adcode) {
            this.name = name;
            this.adcode = adcode;
        }

        public String getName() {
            return name;
        }

        public String getAdcode() {
            return adcode;
        }

        @Override
        public String toString() {
            // For name A and adcode 123 this gives A(123).
            return name + "(" + adcode + ")";
        }
    }
}
