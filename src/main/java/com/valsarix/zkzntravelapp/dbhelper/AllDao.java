/*
 * Reads, inserts and clears rows in the city and recent_address tables that DBHelper creates.
 * Cities come back in insertion order and recent addresses newest first, both ordered by the
 * autoincrement _id.
 */
package com.valsarix.zkzntravelapp.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.valsarix.zkzntravelapp.model.GetCityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库操作：城市列表、最近使用的地址
 */
public class AllDao {
    /**
     * Set by the constructor; getInstance returns null until an AllDao has been created, and the
     * last one created replaces any earlier one.
     */
    private static AllDao instance;
    private final DBHelper helper;

    public AllDao(Context context) {
        helper = new DBHelper(context.getApplicationContext());
        instance = this;
    }

    public static AllDao getInstance() {
        return instance;
    }

    public List<GetCityListBean.ResultBean> SearchAllCity() {
        List<GetCityListBean.ResultBean> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Ordered by _id, so cities come back in the order they were inserted.
        Cursor cursor = db.query(DBHelper.TABLE_CITY, new String[]{"name", "adcode"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(new GetCityListBean.ResultBean(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public long insertCity(GetCityListBean.ResultBean city) {
        ContentValues values = new ContentValues();
        values.put("name", city.getName());
        values.put("adcode", city.getAdcode());
        // Returns the new row id, or -1 if the insert fails.
        return helper.getWritableDatabase().insert(DBHelper.TABLE_CITY, null, values);
    }

    public void ClearAllCity() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_CITY, null, null);
    }

    /**
     * 最近使用的地址，最新的在前
     */
    public List<Tip> SearchAllRecentAddress() {
        List<Tip> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_RECENT_ADDRESS,
                new String[]{"name", "address", "latitude", "longitude", "poi_id"}, null, null, null, null, "_id desc");
        while (cursor.moveToNext()) {
            Tip tip = new Tip();
            tip.setName(cursor.getString(0));
            tip.setAddress(cursor.getString(1));
            tip.setPostion(new LatLonPoint(cursor.getDouble(2), cursor.getDouble(3)));
            tip.setID(cursor.getString(4));
            list.add(tip);
        }
        cursor.close();
        return list;
    }

    public long insertRecentAddress(Tip tip) {
        ContentValues values = new ContentValues();
        values.put("name", tip.getName());
        values.put("address", tip.getAddress());
        // The tip must have a point. Its latitude and longitude are stored in separate real
        // columns and rebuilt into a LatLonPoint when read.
        values.put("latitude", tip.getPoint().getLatitude());
        values.put("longitude", tip.getPoint().getLongitude());
        values.put("poi_id", tip.getPoiID());
        return helper.getWritableDatabase().insert(DBHelper.TABLE_RECENT_ADDRESS, null, values);
    }

    public void ClearRecentAddress() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_RECENT_ADDRESS, null, null);
    }

    /**
     * 清除全部本地数据
     */
    public void ClearAllData() {
        // Deletes rows only; the tables and the database file stay.
        ClearAllCity();
        ClearRecentAddress();
    }
}
