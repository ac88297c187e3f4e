/*
 * Stores high and low bounds for temperature, humidity and pressure as six String fields, one H
 * and one L for each. Nothing checks that an L value sits below its H value or that either one
 * parses as a number.
 */
package com.cymera.weather.volley.requestmodel;

public class SettingModel {
	private String tempe_H;
	private String tempe_L;
	private String humi_H;
	private String humi_L;
	private String pressure_H;
	private String pressure_L;
	/**
	 * Explicit no-argument constructor; all six bounds start as null.
	 */
	public SettingModel() {
	}
	public void setTempe_H(String tempe_H) {
		this.tempe_H = tempe_H;
	}
	public void setTempe_L(String tempe_L) {
		this.tempe_L = tempe_L;
	}
	public void setHumi_H(String humi_H) {
		this.humi_H = humi_H;
	}
	public void setHumi_L(String humi_L) {
		this.humi_L = humi_L;
	}
	public void setPressure_H(String pressure_H) {
		this.pressure_H = pressure_H;
	}
	public void setPressure_L(String pressure_L) {
		this.pressure_L = pressure_L;
	}
	public String getTempe_H() {
		return tempe_H;
	}
	public String getTempe_L() {
		return tempe_L;
	}
	public String getHumi_H() {
		return humi_H;
	}
	public String getHumi_L() {
		return humi_L;
	}
	public String getPressure_H() {
		return pressure_H;
	}
	public String getPressure_L() {
		return pressure_L;
	}
	
	
}
