/*
 * Shares the database file name and the weather table name as string constants.
 */
package com.cymera.weather.sqlite;

/**
 * 数据库相关常量。
 *
 */
public final class WDatabaseConstants {

    //在该类里面维护业务需要用到的常量
    public static final String DB_NAME = "weathers.db";

    public static final String TABLE_NAME = "mWeather";

}
