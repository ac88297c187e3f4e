/*
 * Creates the weather table the first time the database file is opened. Every column is typed TEXT
 * and there is no key, so identical rows may be stored twice.
 */
package com.cymera.weather.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建WbaseDao读写的天气数据表mWeather,所有列都按字符串存取。
 */
public class WDatabaseHelper extends SQLiteOpenHelper {

    public WDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + WDatabaseConstants.TABLE_NAME + " (device_mac TEXT, longitude TEXT, latitude TEXT,"
                + " datatime TEXT, humidity TEXT, pressure TEXT, uv TEXT, temperature TEXT)");
    }

    /**
     * Raising the version number reaches this method, which does nothing, so an existing table
     * keeps its old columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
