// Replacement for the lesscode helper library's DisplayLess (not served by any registry):
// dp to px with the system display metrics, so it needs no set-up.
package com.zallavex.lesscode.core;

import android.content.res.Resources;

public class DisplayLess {
	public static int $dp2px(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
