/*
 * Holds one forecast entry: its datatime, weather text, low and high temperature as the tempL and
 * tempU strings, a weakday string, an int num, a weatherpic string and a keyword.
 */
package com.cymera.weather.volley.requestmodel;

public class WeatherForcastModel {

	private String datatime;
	private String weather;
	/**
	 * Kept as text, so the caller must parse tempL and tempU before comparing low against high.
	 */
	private String tempL;
	private String tempU;
	private String weakday;
	/**
	 * The only int field, so it reads 0 until setNum is called.
	 */
	private int num;
	private String weatherpic;
	private String keyword;
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getWeatherpic() {
		return weatherpic;
	}

	public void setWeatherpic(String weatherpic) {
		this.weatherpic = weatherpic;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTempL() {
		return tempL;
	}

	public void setTempL(String tempL) {
		this.tempL = tempL;
	}

	public String getTempU() {
		return tempU;
	}

	public void setTempU(String tempU) {
		this.tempU = tempU;
	}

	public String getWeakday() {
		return weakday;
	}

	public void setWeakday(String weakday) {
		this.weakday = weakday;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getDatatime() {
		return datatime;
	}

	public String getWeather() {
		return weather;
	}
}
