// Stand-in for Umeng's update service (an outside service): it never offers an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void setDefault() {
	}

	public static void update(Context context) {
	}
}
