/*
 * Holds one float pressure reading and its time string; getTemp and setTemp read and write the
 * pressure field.
 */
package com.cymera.weather.volley.requestmodel;

public class DeviceDataPressModel {
	public float getTemp() {
		return pressure;
	}

	public void setTemp(float temp) {
		this.pressure = temp;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	private float pressure;
	private String time;
}
