/*
 * Holds SQLite schema constants as plain strings. FeedEntry gives a table name and its column
 * names, and by extending BaseColumns it also inherits the standard _ID and _COUNT column names.
 * Nothing here creates or opens a table; callers use these strings when they build SQL.
 */
package com.cymera.weather.sqlite;

import android.provider.BaseColumns;

//FeedReaderContract 类为模式定义了常量。此方法允许您在同一包中引用这些常量类。这是用于围绕单个类而定义变量的合约类。
public final class FeedReaderContract {

    /**
     * 每个表的定义
     * 通过继承下面类BaseColumns可以获取_ID和_COUNT的Key
     */
    public static abstract class FeedEntry implements BaseColumns {
        /**
         * Table Name
         */
        public static final String TABLE_NAME = "qixianghuizhang";
        /**
         * Table Colum Names
         */
        public static final String COLUMN_NAME_ENTRY_ID = "entryid";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_SUBTITLE = "subtitle";
        public static final String COLUMN_NAME_CONTENT = "weatherData";
        public static final String COLUMN_NAME_NULLABLE = "true";
    }
}
