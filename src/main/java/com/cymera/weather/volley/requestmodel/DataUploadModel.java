/*
 * Wraps a list of readings in one object so that many rows can be sent together. The list stays
 * null until setData is called. getData returns that same list, so later changes to it show in the
 * model.
 */
package com.cymera.weather.volley.requestmodel;

import java.util.List;

/**
 * Device readings to upload, one DataBean each.
 */
public class DataUploadModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The setters have no matching getters, so values can be read back only by reflection. The
     * fields match the columns of the table WDatabaseHelper creates, except that temperature is
     * absent and uv is named uvIndex.
     */
    public static class DataBean {
        private String device_mac;
        private String longitude;
        private String latitude;
        private String datatime;
        private String humidity;
        private String pressure;
        private String uvIndex;

        public void setDevice_mac(String device_mac) {
            this.device_mac = device_mac;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setDatatime(String datatime) {
            this.datatime = datatime;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }
    }
}
