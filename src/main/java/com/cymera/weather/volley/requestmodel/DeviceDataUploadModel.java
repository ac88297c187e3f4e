/*
 * A single reading with the user and device it belongs to, its place and time, and a distance.
 * Every value is held as text with its own getter and setter. Unlike DataUploadModel.DataBean, it
 * also carries temperature, user_id and distance.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * Request body for one device reading.
 */
public class DeviceDataUploadModel {
    /**
     * The measured values are strings, so "21.5" and "abc" are accepted alike; any number check
     * belongs to the caller.
     */
    private String temperature;
    private String humidity;
    private String pressure;
    private String uvIndex;
    private String user_id;
    private String device_mac;
    /**
     * Longitude and latitude are separate strings, so the caller must set both from the same
     * position fix.
     */
    private String longitude;
    private String latitude;
    private String datatime;
    /**
     * distance is only stored; nothing in this class derives it from the coordinates.
     */
    private String distance;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
