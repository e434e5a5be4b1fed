package com.valsarix.zkzntravelapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 附近站点
 */
public class NearByStationBean {
    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String stationName;
        /** 距离(米) */
        private double distance;
        private String lat;
        private String lng;
        private List<LineListBean> lineList;

        public String getStationName() {
            return stationName;
        }

        public double getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<LineListBean> getLineList() {
            return lineList;
        }

        @Override
        public String toString() {
            return stationName + "(" + lat + "," + lng + ") " + distance + "m " + lineList;
        }

        public static class LineListBean implements Serializable {
            private String lineNo;

            public String getLineNo() {
                return lineNo;
            }

            @Override
            public String toString() {
                return lineNo;
            }
        }
    }
}
