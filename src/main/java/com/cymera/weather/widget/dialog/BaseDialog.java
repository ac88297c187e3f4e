/*
 * A Dialog base whose subclasses call initSize or initBottomSize to place and size the window
 * through its LayoutParams.
 */
package com.cymera.weather.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/** 居中显示, 宽为屏幕的5/6 */
	protected void initSize() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		// Multiplying before dividing keeps precision: 1000 pixels gives 5000 / 6 = 833, while
		// dividing first would give 166 * 5 = 830.
		wl.width = getContext().getResources().getDisplayMetrics().widthPixels * 5 / 6;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The changed attributes take effect only once they are written back with setAttributes.
		window.setAttributes(wl);
	}

	/** 底部显示, 宽度铺满 */
	protected void initBottomSize() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
	}
}
