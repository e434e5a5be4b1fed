package com.valsarix.zkzntravelapp.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsarix.zkzntravelapp.model.GetCityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库操作：城市列表
 */
public class AllDao {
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
        return helper.getWritableDatabase().insert(DBHelper.TABLE_CITY, null, values);
    }

    public void ClearAllCity() {
        helper.getWritableDatabase().delete(DBHelper.TABLE_CITY, null, null);
    }

    /**
     * 清除全部本地数据
     */
    public void ClearAllData() {
        ClearAllCity();
    }
}
