/*
 * Carries a single reading of pressure, uv index, temperature and humidity together with its
 * datatime. Every value is kept as a String, so callers must parse numbers themselves and handle
 * null for any field that was never set.
 */
package com.cymera.weather.volley.requestmodel;

public class DevicePersonRealTimeModel {

	private String pressure;
	private String datatime;
	private String uvIndex;
	private String temperature;
	private String humidity;
	public void setPressure(String pressure) {
		this.pressure = pressure;
	}
	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}
	public void setUvIndex(String uvIndex) {
		this.uvIndex = uvIndex;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}
	public String getPressure() {
		return pressure;
	}
	public String getDatatime() {
		return datatime;
	}
	public String getUvIndex() {
		return uvIndex;
	}
	public String getTemperature() {
		return temperature;
	}
	public String getHumidity() {
		return humidity;
	}

}
