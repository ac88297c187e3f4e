/*
 * Adds a coloured strip the height of the status bar to the top of the activity's decor view, and
 * lets callers show it, colour it and, on MIUI, switch the status bar icons to dark. The strip
 * starts hidden. setStatusBarTintEnabled shows it and sets the flag that setStatusBarTintResource
 * checks, so a resource set before enabling is ignored. Dark mode works by reflection and does not
 * depend on the strip.
 */
package com.cymera.weather.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 在状态栏下放一个着色的View(4.4沉浸式状态栏), 并可打开MIUI的深色状态栏图标。
 */
public class SystemBarTintManager {
	private View mStatusBarTintView;
	private boolean mStatusBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// A missing status_bar_height resource leaves the strip 0 pixels high.
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		mStatusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		decorViewGroup.addView(mStatusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintEnabled = enabled;
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/** 0 表示不着色 */
	public void setStatusBarTintResource(int res) {
		if (mStatusBarTintEnabled) {
			if (res == 0) {
				mStatusBarTintView.setBackgroundDrawable(null);
			} else {
				mStatusBarTintView.setBackgroundResource(res);
			}
		}
	}

	/** MIUI 的深色状态栏图标 */
	public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
		Window window = activity.getWindow();
		try {
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
			// setExtraFlags takes a value and a mask: the mask selects the dark bit, and the value
			// either sets that bit or clears it with 0.
			extraFlagField.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
			// 不是MIUI
		}
	}
}
