/*
 * Wraps a real-time reading in a status string and one DataEntity. The entity holds wind speed and
 * direction, temperature, pressure, humidity and datetime as strings, plus an int aqi. Callers
 * read status and then getData, which returns null until setData is called.
 */
package com.cymera.weather.volley.requestmodel;

public class WeatherRealTimeJWModel {
    private String status;
    private DataEntity data;

    public void setStatus(String status) {
        this.status = status;
    }
    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }
    public DataEntity getData() {
        return data;
    }


    /**
     * Static nested, so it can be created without an outer instance and passed to setData.
     */
    public static  class DataEntity {
        private String wind_speed;
        private String tempe;
        private String wind_direction;
        private String datetime;
        private String pressure;
        private String humi;
        /**
         * The only numeric field in the entity. It reads 0 when never set, which cannot be told
         * apart from an aqi that was set to 0.
         */
        private int aqi;

        public void setWind_speed(String wind_speed) {
            this.wind_speed = wind_speed;
        }
        public void setTempe(String tempe) {
            this.tempe = tempe;
        }
        public void setWind_direction(String wind_direction) {
            this.wind_direction = wind_direction;
        }
        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
        public void setPressure(String pressure) {
            this.pressure = pressure;
        }
        public void setHumi(String humi) {
            this.humi = humi;
        }
        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public String getWind_speed() {
            return wind_speed;
        }
        public String getTempe() {
            return tempe;
        }
        public String getWind_direction() {
            return wind_direction;
        }
        public String getDatetime() {
            return datetime;
        }
        public String getPressure() {
            return pressure;
        }
        public String getHumi() {
            return humi;
        }
        public int getAqi() {
            return aqi;
        }
    }
}
