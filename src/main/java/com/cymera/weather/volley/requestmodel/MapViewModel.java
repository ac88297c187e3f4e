/*
 * Models a nested response: a status string and a list of DataEntity, each naming a source and
 * holding a list of ResourceEntity records. A ResourceEntity is one point with a user id, a post
 * count, a location, readings and a datatime, all held as strings except the two ints. Callers
 * walk data, then each entry's resource list. The setters store the given lists by reference, so
 * later changes to a passed list show through the getters, and an unset list is null.
 */
package com.cymera.weather.volley.requestmodel;

import java.util.List;

public class MapViewModel {
    private String status;
    /**
     * Null until setData is called, so code that reads it should check before iterating.
     */
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;

    }
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }


    /**
     * Static nested, so instances need no enclosing MapViewModel and can be built on their own.
     */
    public static  class DataEntity {
        private List<ResourceEntity> resource;
        private String source;

        public void setSource(String source) {
            this.source = source;
        }
        public void setResource(List<ResourceEntity> resource) {
            this.resource = resource;
        }

        public String getSource() {
            return source;
        }

        public List<ResourceEntity> getResource() {
            return resource;
        }


        /**
         * Also static. Its two int fields, user_id and post_num, default to 0 when never set,
         * while each String field defaults to null.
         */
        public static  class ResourceEntity {
            private String datatime;
            private int user_id;
            private String temperature;
            private int post_num;
            private String uvIndex;
            private String longitude;
            private String humidity;
            private String pressure;
            private String latitude;

            public void setDatatime(String datatime) {
                this.datatime = datatime;
            }
            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
            public void setPost_num(int post_num) {
                this.post_num = post_num;
            }
            public void setUvIndex(String uvIndex) {
                this.uvIndex = uvIndex;
            }
            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }
            public void setPressure(String pressure) {
                this.pressure = pressure;
            }
            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getDatatime() {
                return datatime;
            }
            public int getUser_id() {
                return user_id;
            }
            public String getTemperature() {
                return temperature;
            }
            public int getPost_num() {
                return post_num;
            }
            public String getUvIndex() {
                return uvIndex;
            }
            public String getLongitude() {
                return longitude;
            }
            public String getHumidity() {
                return humidity;
            }
            public String getPressure() {
                return pressure;
            }
            public String getLatitude() {
                return latitude;
            }
        }
    }
}
