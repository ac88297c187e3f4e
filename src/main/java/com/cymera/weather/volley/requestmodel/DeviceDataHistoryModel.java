/*
 * Pairs an integer uv reading with a time string. The fields start as 0 and null and change only
 * through the setters.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * 
* @ClassName: DeviceDataHistoryModel 
* @Description: 设备端历史记录
*
 */
public class DeviceDataHistoryModel {
	private int uv;
	private String time;

	public void setUv(int uv) {
		this.uv = uv;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getUv() {
		return uv;
	}

	public String getTime() {
		return time;
	}
}
