/*
 * Describes one map point: a location as lat and lon strings, readings of temperature, humidity,
 * pressure and uv index, its datatime, a user id and an int show value. Every field is independent
 * and unchecked, and each setter simply replaces the stored value.
 */
package com.cymera.weather.volley.requestmodel;

public class MapView1Model {

    private String datatime;
    private String humi;
    private String lat;
    private String lon;
    private String pres;
    /**
     * Plain int, so it reads 0 until setShow is called; nothing in this class gives its values a
     * meaning.
     */
    private int show;
    private String temp;

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getHumi() {
        return humi;
    }

    public void setHumi(String humi) {
        this.humi = humi;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getPres() {
        return pres;
    }

    public void setPres(String pres) {
        this.pres = pres;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUvIn() {
        return uvIn;
    }

    public void setUvIn(String uvIn) {
        this.uvIn = uvIn;
    }

    /**
     * These are declared after the accessors that use them; where a field sits in the class has no
     * effect on behaviour.
     */
    private int user_id;
    private String uvIn;
}
