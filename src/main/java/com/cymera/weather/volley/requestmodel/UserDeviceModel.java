/*
 * Implements Serializable so it can be passed whole. The nested DataBean must be Serializable too,
 * because Java serialization writes it as part of the outer object.
 */
package com.cymera.weather.volley.requestmodel;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bound devices: data.dev_mac holds their MAC addresses.
 */
public class UserDeviceModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> dev_mac;

        public List<String> getDev_mac() {
            return dev_mac;
        }
    }
}
