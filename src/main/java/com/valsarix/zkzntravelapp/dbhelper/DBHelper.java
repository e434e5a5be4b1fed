/*
 * Creates the app's SQLite database with the city and recent_address tables that AllDao uses.
 */
package com.valsarix.zkzntravelapp.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "zkzntravel.db";
    public static final String TABLE_CITY = "city";
    public static final String TABLE_RECENT_ADDRESS = "recent_address";
    /**
     * Raising this triggers onUpgrade, which discards all stored rows.
     */
    private static final int VERSION = 2;
    private final Context mContext;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_CITY + " (_id integer primary key autoincrement, name text, adcode text)");
        db.execSQL("create table " + TABLE_RECENT_ADDRESS + " (_id integer primary key autoincrement, name text, address text,"
                + " latitude real, longitude real, poi_id text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them empty, so no data is carried
        // over.
        db.execSQL("drop table if exists " + TABLE_CITY);
        db.execSQL("drop table if exists " + TABLE_RECENT_ADDRESS);
        onCreate(db);
    }

    /**
     * 删除数据库
     */
    public boolean delDB() {
        // Closes the open connection first, then deletes the database file; returns whether the
        // file was deleted.
        close();
        return mContext.deleteDatabase(DB_NAME);
    }
}
