/*
 * A plain holder for one report: position, time, weather text, free content and tempe, each stored
 * as the caller gives it.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * Request body for a weather report of the user.
 */
public class CorrectUploadModel {
    private String tempe;
    /**
     * Coordinates are strings, so their precision and format are whatever the caller writes;
     * nothing here parses them.
     */
    private String longitude;
    private String latitude;
    /**
     * datatime is free text, and no format is checked.
     */
    private String datatime;
    private String weather;
    private String content;

    public String getTempe() {
        return tempe;
    }

    public void setTempe(String tempe) {
        this.tempe = tempe;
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

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
