/*
 * Reads the MIUI version property through reflection and tests for version 6 or later.
 */
package com.cymera.weather.utils;

import java.lang.reflect.Method;

public class MIUIUtils {
	/**
	 * 判断是否是MIUI V6及以上: 系统属性 ro.miui.ui.version.name 为 V6、V7...
	 */
	public static boolean isMIUIV6() {
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			String name = (String) get.invoke(null, "ro.miui.ui.version.name", "");
			// "V6" and "V10" pass, while an empty value, another prefix or a non-numeric rest
			// gives false.
			return name.startsWith("V") && Integer.parseInt(name.substring(1)) >= 6;
		} catch (Exception e) {
			return false;
		}
	}
}
