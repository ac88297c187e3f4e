package com.cymera.weather.volley.requestmodel;

/**
 * Request body for binding a device: the user id and the device's dev_mac.
 */
public class AddDeviceModel {
    private String id;
    private String dev_mac;

    public void setId(String id) {
        this.id = id;
    }

    public String getDev_mac() {
        return dev_mac;
    }

    public void setDev_mac(String dev_mac) {
        this.dev_mac = dev_mac;
    }
}
