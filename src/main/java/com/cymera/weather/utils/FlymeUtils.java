/*
 * Detects the platform variant by reflection: isFlyme reports true when android.os.Build has a
 * public hasSmartBar method.
 */
package com.cymera.weather.utils;

import android.os.Build;

import java.lang.reflect.Method;

public class FlymeUtils {
    /**
     * 判断是否是flyme
     */
    public static boolean isFlyme() {
        try {
            // Look up Build.hasSmartBar()
            final Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws instead of returning null when the method is absent, so false comes
            // only from the catch.
            return method != null;
        } catch (final Exception e) {
            return false;
        }
    }
}
