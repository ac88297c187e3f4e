// Stand-in for Umeng analytics settings (an outside service): nothing is sent, so nothing to set.
package com.umeng.analytics;

public class AnalyticsConfig {
	public static void enableEncrypt(boolean enable) {
	}
}
