/*
 * Gathers one upload record: readings of temperature, humidity, pressure and uv index, a user id,
 * longitude and latitude, a datatime, a weather string and free content. All ten fields are
 * Strings with plain setters and getters, so numeric values arrive and leave as text, and any
 * field left unset is null.
 */
package com.cymera.weather.volley.requestmodel;

public class UserDataUpLoadModel {
	private String tempe;
	private String humi;
	private String pressure;
	private String uvIndex;
	/**
	 * A String here, whereas MapView1Model and MapViewModel hold user_id as an int; converting
	 * between the two is up to the caller.
	 */
	private String user_id;
	private String longitude;
	private String latitude;
	private String datatime;
	private String weather;
	private String content;
	public void setTempe(String tempe) {
		this.tempe = tempe;
	}
	public void setHumi(String humi) {
		this.humi = humi;
	}
	public void setPressure(String pressure) {
		this.pressure = pressure;
	}
	public void setUvIndex(String uvIndex) {
		this.uvIndex = uvIndex;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTempe() {
		return tempe;
	}
	public String getHumi() {
		return humi;
	}
	public String getPressure() {
		return pressure;
	}
	public String getUvIndex() {
		return uvIndex;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getDatatime() {
		return datatime;
	}
	public String getWeather() {
		return weather;
	}
	public String getContent() {
		return content;
	}
	
}
