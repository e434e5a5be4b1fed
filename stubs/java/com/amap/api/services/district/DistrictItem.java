// Stand-in for the AMap search SDK: one city or district of the district data file amap/districts.json.
package com.amap.api.services.district;

public class DistrictItem {
    private String name;
    private String adcode;
    private String citycode;
    private String level;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    @Override
    public String toString() {
        return "DistrictItem{name=" + name + ", adcode=" + adcode + ", citycode=" + citycode + ", level=" + level + "}";
    }
}
