package com.valsarix.zkzntravelapp.model;

/**
 * 一条出行搜索记录：起点、终点
 */
public class NaviRecordBean {
    private String startAddress;
    private String endAddress;

    public NaviRecordBean(String startAddress, String endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
