/*
 * Tells whether the running Android release is at least KitKat or at least Lollipop.
 */
package com.cymera.weather.utils;

import android.os.Build;

public class Utils {
	public static boolean hasKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
