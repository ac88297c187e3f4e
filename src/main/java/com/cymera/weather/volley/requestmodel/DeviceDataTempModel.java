/*
 * Holds one float reading in the tempe field, reached through getTemp and setTemp, alongside a
 * time string.
 */
package com.cymera.weather.volley.requestmodel;

public class DeviceDataTempModel {
	public float getTemp() {
		return tempe;
	}

	public void setTemp(float temp) {
		this.tempe = temp;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	private float tempe;
	private String time;
}
