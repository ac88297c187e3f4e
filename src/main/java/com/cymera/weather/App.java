/*
 * Stores the application context in Config first, then sets screen width and typeface and
 * initialises the map SDK, image loader, request queue and FIR.
 */
package com.cymera.weather;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.cymera.weather.config.Config;
import com.cymera.weather.volley.RequestManager;

import im.fir.sdk.FIR;

public class App extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
		Config.context=this;
		Config.setWidth();
		Config.setTypeface();
		SDKInitializer.initialize(this);
		Config.img.initImageLoader(this);
		RequestManager.init(this);	
		FIR.init(this); // 初始化
	}
}
