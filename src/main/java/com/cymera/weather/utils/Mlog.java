/*
 * Sends app logging to Log.e under one fixed tag, gated by a private flag that stays true here.
 */
package com.cymera.weather.utils;

import android.util.Log;

/**
 * 此类专为在AS中显示log而存在
 */
public class Mlog {
	private static final String tag="wenfei";
	private static boolean show=true;//是否打印log
	/**类型String         */
	public static void e(String s){if(show){Log.e(tag,s);}}
	/**类型Int         */
	public static void e(int i){if(show){Log.e(tag,""+i);}}

}
