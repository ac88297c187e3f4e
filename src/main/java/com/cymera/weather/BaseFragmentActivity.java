/*
 * FragmentActivity base that applies the dawn status-bar colour in onCreate through
 * operateMIUIStatusBar. That method repeats BaseActivity's platform branching: MIUI V6, Flyme and
 * KitKat tint paths below Lollipop, and direct Window colouring from Lollipop on. Unlike
 * BaseActivity it does not register with AppManager or lock orientation. Its MIUI path uses
 * Config.setTranslucentStatus rather than the local setTranslucentStatus.
 */
package com.cymera.weather;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cymera.weather.config.Config;
import com.cymera.weather.utils.FlymeUtils;
import com.cymera.weather.utils.MIUIUtils;
import com.cymera.weather.utils.SystemBarTintManager;
import com.cymera.weather.utils.Utils;
import com.meizu.flyme.reflect.StatusBarProxy;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses get this setup by calling super.onCreate. Because R.color.dawn is also what
		// the white-background branch uses, both Lollipop branches paint the bar with the dawn
		// colour.
		operateMIUIStatusBar(R.color.dawn);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
    public void operateMIUIStatusBar(int color) {
        if (!Utils.hasLollipop()) {// 5.0以下
            if (MIUIUtils.isMIUIV6()) {// MIUI V6
                if (Utils.hasKitKat()) {// android 4.4及以上
                    // Calls Config's static helper, which takes the activity, rather than this
                    // class's own setTranslucentStatus.
                    Config.setTranslucentStatus(this);
                }
                SystemBarTintManager mTintManager = new SystemBarTintManager(this);
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setStatusBarTintResource(0);// 通知栏所需颜色
                if (color == Config.STATE_WHITE_BG) {
                    mTintManager.setStatusBarDarkMode(true, this);
                } else {
                    mTintManager.setStatusBarDarkMode(false, this);
                }
            } else if (FlymeUtils.isFlyme()) {// 特殊处理魅族
                // On the Flyme path the window is made immersive through StatusBarProxy. Dark
                // icons are requested from the tint manager and, for a white background, from the
                // proxy as well.
                StatusBarProxy.setImmersedWindow(getWindow(), true);
                SystemBarTintManager mTintManager = new SystemBarTintManager(this);
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setStatusBarDarkMode(true,this);
                mTintManager.setStatusBarTintResource(0);// 通知栏所需颜色
                if (color == Config.STATE_WHITE_BG) {  
                    // 白色背景时使用深色状态栏图标  
                	StatusBarProxy.setStatusBarDarkIcon(getWindow(), true);  
                }
            } else {
                // 状态栏
                if (Utils.hasKitKat()) {// android 4.4
                    SystemBarTintManager mTintManager = new SystemBarTintManager(this);
                    mTintManager.setStatusBarTintEnabled(true);
                    mTintManager.setStatusBarDarkMode(true,this);
                    mTintManager.setStatusBarTintResource(0);// 通知栏所需颜色
                    if (color == Config.STATE_WHITE_BG) {
                        
                    }
                }
            }
        } else {
            // 开启状态栏
            if (Utils.hasLollipop()) {// android L
                Window window = this.getWindow();
                // Clearing the translucent flags before FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
                // lets setStatusBarColor take effect; the layout flags let content draw behind
                // both bars.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (color == Config.STATE_WHITE_BG) {
                    window.setStatusBarColor(getResources().getColor(R.color.dawn));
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
		// Sets or clears just the translucent-status bit and reapplies the attributes; other flags
		// are kept.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}
