/*
 * Keeps one Volley queue for the whole process. init must be called before getRequestQueue, which
 * returns null until then, and each call to init replaces the queue.
 */
package com.cymera.weather.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** 全局的Volley请求队列 */
public class RequestManager {
	private static RequestQueue mRequestQueue;

	public static void init(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public static RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
}
