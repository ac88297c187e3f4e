/*
 * A mutable holder for one search suggestion, filled field by field through its setters. Every
 * field starts null, and nothing ties latLng to the text fields, so whoever fills it must keep the
 * point and the names of the same place together.
 */
package com.cymera.weather.model;

import com.baidu.mapapi.model.LatLng;

/**
 * One place suggestion of the city search: its name, city (shi), district (qu) and point.
 */
public class CitySearchModel {
    private String address;
    private String shi;
    private String qu;
    private LatLng latLng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
