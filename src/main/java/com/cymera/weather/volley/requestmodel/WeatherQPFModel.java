/*
 * Holds a forecast string in data for one point given by lat and lon as doubles; both coordinates
 * read 0.0 until set.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * 按制定经纬度的剩雨预测
 */
public class WeatherQPFModel {
    private double lat;
    private String data;
    private double lon;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public String getData() {
        return data;
    }

    public double getLon() {
        return lon;
    }
}
