/*
 * Describes one observation site: its code and name, a location as lat and lon strings, and
 * readings of humidity, visibility, rain, air pressure, temperature and wind, with a datetime and
 * an int show value. Wind appears twice: as wind_dir and wind_spe strings, and as wind_direction
 * int and wind_speed double. Each pair has its own accessors, and nothing links the two pairs.
 */
package com.cymera.weather.volley.requestmodel;

public class MapView2Model {


    private String site_code;
    private String site_name;
    private double humi;
    private int vis;
    private String wind_dir;
    private String wind_spe;
    private double rain;
    private double air_press;
    private String datetime;
    private double tempe;
    private String lat;
    private int show;
    private String lon;

    public String getSite_code() {
        return site_code;
    }

    public void setSite_code(String site_code) {
        this.site_code = site_code;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public double getHumi() {
        return humi;
    }

    /**
     * Takes an int though the field is a double, so a value such as 65 is widened to 65.0 and no
     * fraction can be set through this method.
     */
    public void setHumi(int humi) {
        this.humi = humi;
    }

    public int getVis() {
        return vis;
    }

    public void setVis(int vis) {
        this.vis = vis;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public void setWind_dir(String wind_dir) {
        this.wind_dir = wind_dir;
    }

    public String getWind_spe() {
        return wind_spe;
    }

    public void setWind_spe(String wind_spe) {
        this.wind_spe = wind_spe;
    }

    public double getRain() {
        return rain;
    }

    /**
     * Like setHumi, this widens an int argument into the double field, so a value set here is
     * always whole; for example, 3 becomes 3.0.
     */
    public void setRain(int rain) {
        this.rain = rain;
    }

    public double getAir_press() {
        return air_press;
    }

    /**
     * Applies the same int-to-double widening as setRain; 1013 is stored as 1013.0.
     */
    public void setAir_press(int air_press) {
        this.air_press = air_press;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public double getTempe() {
        return tempe;
    }

    public void setTempe(double tempe) {
        this.tempe = tempe;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getWind_direction() {
        return wind_direction;
    }

    public void setWind_direction(int wind_direction) {
        this.wind_direction = wind_direction;
    }

    public double getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }
 
    /**
     * Kept apart from wind_dir and wind_spe; setting one pair leaves the other pair unchanged.
     */
    private int wind_direction;
    private double wind_speed;
}
