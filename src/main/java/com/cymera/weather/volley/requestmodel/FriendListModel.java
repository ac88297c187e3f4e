/*
 * A read-only friend record filled by reflection. id is an int, so an absent id reads as 0, while
 * absent strings read as null.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * One friend of the list under data.friends.
 */
public class FriendListModel {
    private int id;
    private String name;
    private String img;
    private String update;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUpdate() {
        return update;
    }
}
