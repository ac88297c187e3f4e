package com.cymera.weather.volley.requestmodel;

/**
 * Sunrise and sunset times of the day ("HH:mm"), read from retData.
 */
public class ApiSunModel {
    private String sunrise;
    private String sunset;

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }
}
