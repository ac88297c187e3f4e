/*
 * Converts between dates, minutes of the day and weekday names. getLongTime and getNowDate both
 * count minutes from midnight, so their results can be compared directly.
 */
package com.cymera.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/** "HH:mm" 转成当天的分钟数 */
	public static long getLongTime(String time) {
		String[] hm = time.trim().split(":");
		// "08:30" gives 8 * 60 + 30 = 510; text without a colon fails on hm[1].
		return Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1]);
	}

	/** 当天已过的分钟数 */
	public static long getNowDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	public static String getDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}

	/** 星期几, 0为周日 */
	public static int getDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one yields 0 to 6, which is the
		// index into WEEK.
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static String getWeekName(int day) {
		// Day 9 gives 9 % 7 = 2, which is 周二; day must not be negative.
		return WEEK[day % 7];
	}

	/** 某年某月(1-12)的天数 */
	public static int calDayByYearAndMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops leftover time fields, and Calendar months start at 0, so month 2 becomes
		// 1; a leap year then gives 29.
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
