/*
 * Reads saved route searches, each a start and an end address, back from app preferences.
 */
package com.valsarix.zkzntravelapp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * 路线规划页保存的搜索记录(naviAddress/naviRecord)
     */
    public static List<NaviRecordBean> load(Context context) {
        // A missing key gives the empty string, which takes the empty branch below.
        String json = context.getSharedPreferences("naviAddress", Context.MODE_PRIVATE).getString("naviRecord", "");
        // An empty value yields a new empty list; otherwise Gson parses the JSON array, with the
        // TypeToken carrying the element type that a plain List class would lose to erasure, and
        // fills startAddress and endAddress by field name.
        return TextUtils.isEmpty(json) ? new ArrayList<NaviRecordBean>()
                : new Gson().<List<NaviRecordBean>>fromJson(json, new TypeToken<List<NaviRecordBean>>() {
        }.getType());
    }
}
