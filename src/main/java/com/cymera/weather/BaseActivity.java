/*
 * Base activity that adds each instance to AppManager, locks portrait and drops the title bar, and
 * gives subclasses operateMIUIStatusBar. Below Lollipop that method tints the status bar with
 * SystemBarTintManager along a MIUI V6, Flyme or plain KitKat path. From Lollipop on it colours
 * the bar through the Window. setTranslucentStatus flips one window flag for the MIUI path.
 */
package com.cymera.weather;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cymera.weather.config.Config;
import com.cymera.weather.utils.FlymeUtils;
import com.cymera.weather.utils.MIUIUtils;
import com.cymera.weather.utils.SystemBarTintManager;
import com.cymera.weather.utils.Utils;
import com.meizu.flyme.reflect.StatusBarProxy;

public class BaseActivity extends Activity {
	/**
	 * Public self-reference so inner classes can pass the activity as a Context, as
	 * CitySearchActivity does for its adapter.
	 */
	public BaseActivity instance = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must run before setContentView, so subclasses set their layout only
		// after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// 不保存实例状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * color is compared with Config.STATE_WHITE_BG; on Lollipop and above any other value goes to
	 * getColor, so it must be a colour resource id.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void operateMIUIStatusBar(int color) {
		if (!Utils.hasLollipop()) {// 5.0以下
			if (MIUIUtils.isMIUIV6()) {// MIUI V6
				if (Utils.hasKitKat()) {// android 4.4及以上
					setTranslucentStatus(true);
				}
				SystemBarTintManager mTintManager = new SystemBarTintManager(
						this);
				mTintManager.setStatusBarTintEnabled(true);
				mTintManager.setStatusBarTintResource(0);// 通知栏所需颜色
				// On MIUI V6 a white background gets dark status-bar icons, and any other colour
				// gets light ones.
				if (color == Config.STATE_WHITE_BG) {
					mTintManager.setStatusBarDarkMode(true, this);
				} else {
					mTintManager.setStatusBarDarkMode(false, this);
				}
			} else if (FlymeUtils.isFlyme()) {// 特殊处理魅族
				StatusBarProxy.setImmersedWindow(getWindow(), true);
				SystemBarTintManager mTintManager = new SystemBarTintManager(
						this);
				mTintManager.setStatusBarTintEnabled(true);
				mTintManager.setStatusBarDarkMode(true, this);
				mTintManager.setStatusBarTintResource(0);// 通知栏所需颜色
				if (color == Config.STATE_WHITE_BG) {
					// 白色背景时使用深色状态栏图标
					StatusBarProxy.setStatusBarDarkIcon(getWindow(), true);
				}
			} else {
				// 状态栏
				if (Utils.hasKitKat()) {// android 4.4
					SystemBarTintManager mTintManager = new SystemBarTintManager(
							this);
					mTintManager.setStatusBarTintEnabled(true);
					mTintManager.setStatusBarDarkMode(true, this);
					mTintManager.setStatusBarTintResource(0);// 通知栏所需颜色
					if (color == Config.STATE_WHITE_BG) {
						// On plain KitKat a white background swaps the tint to the dawn colour
						// instead of changing the icon colour.
						mTintManager.setStatusBarTintResource(R.color.dawn);
					}
				}
			}
		} else {
			// 开启状态栏
			if (Utils.hasLollipop()) {// android L
				Window window = this.getWindow();
				// The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
				// below so that setStatusBarColor takes effect.
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if (color == Config.STATE_WHITE_BG) {
					window.setStatusBarColor(getResources()
							.getColor(R.color.dawn));
				} else {
					window.setStatusBarColor(getResources().getColor(color));
				}
				window.setNavigationBarColor(Color.TRANSPARENT);
			}
		}
	}

	// 设置状态栏半透明
	@TargetApi(19)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent-status bit changes and other flags keep their values; nothing
		// applies until setAttributes.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
}
