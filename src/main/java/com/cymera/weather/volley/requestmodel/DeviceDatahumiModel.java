/*
 * Holds one float humi reading and a time string; setUv and getUv write and read the humi field.
 */
package com.cymera.weather.volley.requestmodel;

public class DeviceDatahumiModel {
	private float humi;
	private String time;

	public void setUv(float humi) {
		this.humi = humi;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public float getUv() {
		return humi;
	}

	public String getTime() {
		return time;
	}
}
