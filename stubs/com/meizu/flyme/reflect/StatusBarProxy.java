// Stand-in for Meizu's Flyme status-bar helper (a phone maker's service): only reached on Flyme,
// which this host is not, so the calls change nothing.
package com.meizu.flyme.reflect;

import android.view.Window;

public class StatusBarProxy {
	public static void setImmersedWindow(Window window, boolean enable) {
	}

	public static void setStatusBarDarkIcon(Window window, boolean dark) {
	}
}
