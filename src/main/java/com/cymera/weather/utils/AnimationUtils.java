/*
 * Starts a fade between two alpha values on a view, either once or as an endless back-and-forth.
 */
package com.cymera.weather.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {
	/**
	 * 透明度动画
	 *
	 * @param seconds 一次渐变的秒数
	 * @param repeat  是否一直重复
	 */
	public static void alphaAnimation(View view, float fromAlpha, float toAlpha, int seconds, boolean repeat) {
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		// Seconds become milliseconds here, so 2 gives 2000.
		animation.setDuration(seconds * 1000);
		if (repeat) {
			animation.setRepeatCount(Animation.INFINITE);
			// REVERSE makes each repeat run back from toAlpha, so the view pulses instead of
			// jumping.
			animation.setRepeatMode(Animation.REVERSE);
		}
		view.startAnimation(animation);
	}
}
