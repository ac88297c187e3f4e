// Stand-in for the Baidu map SDK's initializer: the real SDK is a renderer that can't be had here,
// so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
