/*
 * A read-only record of one application. It has getters only and no constructor arguments, so its
 * fields stay null unless set by reflection, as a JSON mapper would.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * One friend application of the list under result.
 */
public class ApplyFriendListModel {
    private String friend_id;
    private String name;
    private String area;
    private String img;
    private String pass;

    public String getFriend_id() {
        return friend_id;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getImg() {
        return img;
    }

    public String getPass() {
        return pass;
    }
}
