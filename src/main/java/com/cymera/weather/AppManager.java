/*
 * Keeps one lazily created registry of open screens in two stacks. finishAllActivity walks the
 * Activity stack, finishes each entry that is not already finishing, and then empties that stack,
 * while the FragmentActivity stack is left as it is.
 */
package com.cymera.weather;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.Stack;

/**
 * 管理打开的界面: finishAllActivity 关闭 addActivity 登记的界面, 不关闭 FragmentActivity。
 */
public class AppManager {
	/**
	 * Created on the first getAppManager call and reused for the rest of the process.
	 */
	private static AppManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();
	private Stack<FragmentActivity> fragmentActivityStack = new Stack<FragmentActivity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void addFragmentActivity(FragmentActivity activity) {
		fragmentActivityStack.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			// Skips screens that are already closing, so finish is not called twice on them.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}
}
