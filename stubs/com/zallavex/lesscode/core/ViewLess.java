// Replacement for the lesscode helper library's ViewLess (not served by any registry):
// findViewById with a generic return type.
package com.zallavex.lesscode.core;

import android.app.Dialog;
import android.view.View;

public class ViewLess {
	@SuppressWarnings("unchecked")
	public static <T extends View> T $(View view, int id) {
		return (T) view.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T $(Dialog dialog, int id) {
		return (T) dialog.findViewById(id);
	}
}
