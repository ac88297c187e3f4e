/*
 * Stores and reads weather samples in the mWeather SQLite table, each row tagged with a device_mac
 * value. The constructor gets a writable database from WDatabaseHelper and keeps it in the static
 * db field. Every instance therefore shares one connection, and closeDb on any instance clears it
 * for all of them. dataAdd writes one sample from a string map, the two dataQuery overloads read
 * rows back by MAC (one only logs them, one returns them as maps), and dataDelet removes all rows
 * for a MAC. Failures are caught and shown as a short toast rather than thrown.
 */
package com.cymera.weather.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.cymera.weather.utils.Mlog;

import java.util.ArrayList;
import java.util.HashMap;

// 如果您定义了一个 ContentProvider，则应始终使用它来存储您的数据。不应该直接操作数据库。污染数据存储区的方式有很多种。此外，您可能需要 ContentProvider 来与您的应用提供的其他搜索建议进行共享，或在 App Widget 中使用此材质。
public class WbaseDao {
    /**
     * Kept only so that failures can show a toast.
     */
    private final Context mContext;
    //获取数据库实例
    public static SQLiteDatabase db=null;

    public WbaseDao(Context mContext) {
        this.mContext = mContext;
        try {
                // Asks WDatabaseHelper for a writable handle to weathers.db at version 1; this
                // line and the queries below use literal names equal to the WDatabaseConstants
                // values.
                db = new WDatabaseHelper(mContext,"weathers.db",null, 1).getWritableDatabase();
                Mlog.e("数据库:::W初始化->" + db);
        }catch (Exception e){
            // If opening fails, db keeps its previous value, which stays null unless an earlier
            // instance opened it.
            Toast.makeText(mContext, "数据库:::->链接数据库失败", Toast.LENGTH_SHORT).show();}
    }

    /**
     * Copies eight known keys into columns; a key missing from the map is stored as SQL NULL, and
     * any extra keys are ignored.
     */
    public void dataAdd(final HashMap<String, String> dataModel) {
        //创建ContentValues对象,用于存放数据。
        ContentValues cv = new ContentValues();
        cv.put("humidity",dataModel.get("humidity"));
        cv.put("pressure",dataModel.get("pressure"));
        cv.put("uv",dataModel.get("uvIndex"));//键uvIndex存入列uv
        cv.put("device_mac",dataModel.get("device_mac"));
        cv.put("longitude",dataModel.get("longitude"));
        cv.put("latitude",dataModel.get("latitude"));
        cv.put("datatime",dataModel.get("datatime"));
        cv.put("temperature",dataModel.get("temperature"));
        try {
            // insertOrThrow raises an exception when the insert fails, and the catch turns it into
            // a toast; when db is null, the call ends in that same catch.
            db.insertOrThrow("mWeather",null, cv);
            Mlog.e("数据库:::W插入成功->"+cv);
        }catch (Exception e){Toast.makeText(mContext, "数据库:::--天气数据保存失败", Toast.LENGTH_SHORT).show();}
    }
    /**
     * Only logs each matching row and returns nothing, so callers get no data back from it.
     */
    public  void dataQuery(final String mac){
        try {
            // The getColumnIndex lookups below find their columns only because these names are in
            // the projection.
            String[] projection = {"device_mac","longitude","latitude","datatime","humidity","pressure", "uv","temperature"};
//            projection    要返回的列字符串数组，如果为 null，将返回所有列。
            String mWhere = "device_mac = ?";
// mWhere    可选项，where 子句，format 或 SQL WHERE 语句（WHERE 本身除外）。如果为 null，将返回表的所有行数据。
            String[] args = {mac};
//            args    可选项，将替换 where 子句中包含的占位符（？）的字符串数组。如果 where 语句中包含“？”，则该数组的执行顺序
//            groupby 可选项，SQL GROUP BY 语句(GROUP BY 本身除外)的字符串，如果为 null，查询结果将不按行分组。
//            having 可选项，SQL HAVING 语句（HAVING 本身除外）的字符串，如果为 null，将按所有行分组。
            Cursor cursor= db.query("mWeather", projection, mWhere, args, null, null, null);
            // The cursor starts before the first row, so each read has to follow a moveToNext that
            // returned true.
            Mlog.e(cursor.getCount() + "-<<");
            while (cursor.moveToNext()) {
                //遍历游标
                String deviceMac= cursor.getString(cursor.getColumnIndex("device_mac"));
                String longitude= cursor.getString(cursor.getColumnIndex("longitude"));
                String latitude= cursor.getString(cursor.getColumnIndex("latitude"));
                String datatime= cursor.getString(cursor.getColumnIndex("datatime"));
                String humidity= cursor.getString(cursor.getColumnIndex("humidity"));
                String pressure= cursor.getString(cursor.getColumnIndex("pressure"));
                String uvIndex= cursor.getString(cursor.getColumnIndex("uv"));
                String temperature= cursor.getString(cursor.getColumnIndex("temperature"));
                Mlog.e("数据库:::W"+cursor.getCount()+"查询->deviceMac:"+deviceMac+"longitude:"+longitude+"latitude:"+latitude+
                        "datatime:"+datatime+"humidity:"+humidity+"pressure:"+pressure+"uvIndex:"+uvIndex+"temperature:"+temperature);
            }
            cursor.close();
        }catch (Exception e){
            Mlog.e(db+ "-数据库:::->查询数据失败");
            Toast.makeText(mContext, "查询数据失败",  Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns one map for each row with the given MAC whose datatime contains time anywhere, not
     * only at the start.
     */
    public  ArrayList<HashMap<String,String>> dataQuery(final String mac,String time){
        ArrayList< HashMap<String,String>> mArray = new ArrayList<HashMap<String,String>>();
        try {
            String[] projection = {"device_mac","longitude","latitude","datatime","humidity","pressure", "uv","temperature"};
            String mWhere = "device_mac = ?"+" AND "+"datatime LIKE ?";
            // Wrapping time in % makes a substring match. A day written as yyyy-MM-dd matches
            // every sample from that day, and an empty time matches every row with a non-null
            // datatime. Any % or _ inside time also acts as a wildcard.
            String[] args = {mac, "%"+time+"%"};
            Cursor cursor= db.query("mWeather", projection, mWhere, args, null, null, null);
            while (cursor.moveToNext()) {
                //遍历游标
                String deviceMac= cursor.getString(cursor.getColumnIndex("device_mac"));
                String longitude= cursor.getString(cursor.getColumnIndex("longitude"));
                String latitude= cursor.getString(cursor.getColumnIndex("latitude"));
                String datatime= cursor.getString(cursor.getColumnIndex("datatime"));
                String humidity= cursor.getString(cursor.getColumnIndex("humidity"));
                String pressure= cursor.getString(cursor.getColumnIndex("pressure"));
                String uvIndex= cursor.getString(cursor.getColumnIndex("uv"));
                String temperature= cursor.getString(cursor.getColumnIndex("temperature"));
                Mlog.e("数据库:::W"+cursor.getCount()+"根据日期查询->deviceMac:"+deviceMac+"longitude:"+longitude+"latitude:"+latitude+
                        "datatime:"+datatime+"humidity:"+humidity+"pressure:"+pressure+"uvIndex:"+uvIndex+"temperature:"+temperature);
                HashMap<String,String> mHash = new HashMap<String,String>();
                mHash.put("humidity", humidity);
                mHash.put("pressure", pressure);
                // The result keys mirror dataAdd's input keys, including uvIndex for the uv
                // column, so a returned map can be passed straight back to dataAdd.
                mHash.put("uvIndex", uvIndex);
                mHash.put("temperature", temperature);
                mHash.put("device_mac",deviceMac);
                mHash.put("longitude",longitude);
                mHash.put("latitude",latitude);
                mHash.put("datatime",datatime);
                mArray.add(mHash);
            }
            cursor.close();
        }catch (Exception e){
            Mlog.e(db+ "-数据库:::->查询数据失败");
            Toast.makeText(mContext, "查询数据失败",  Toast.LENGTH_SHORT).show();
        }
        // If an exception occurs, the list holds only the rows read before it, which may be none.
        return mArray;
    }
    /**
     * Deletes every row for this MAC; finding no matching row is not treated as an error.
     */
    public void dataDelet(final String mac){
        try {
            String mWhere = "device_mac = ?";
            String[] args = {mac};
            db.delete("mWeather", mWhere, args);
            Mlog.e("数据库:::W删除->");
        }catch (Exception e){
            Toast.makeText(mContext, "删除数据失败",  Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sets the shared db to null after closing, so a new WbaseDao is needed before the next query;
     * calling closeDb again while db is null throws NullPointerException.
     */
    public void closeDb(){
        db.close();
        db =null;
        Mlog.e("数据库:::W-> 已关闭数据库连接");
    }
}
