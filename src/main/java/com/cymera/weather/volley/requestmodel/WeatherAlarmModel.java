/*
 * A read-only alarm record filled by reflection. type, content, img_name and publishtime are
 * strings, so publishtime is not parsed into a date here.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * One weather alarm.
 */
public class WeatherAlarmModel {
    private String type;
    private String content;
    private String img_name;
    private String publishtime;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImg_name() {
        return img_name;
    }

    public String getPublishtime() {
        return publishtime;
    }
}
