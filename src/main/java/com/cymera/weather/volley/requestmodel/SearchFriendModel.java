/*
 * Holds one friend-search result as five strings: friend id, append, name, img and area. Each
 * setter replaces a single field and nothing is validated, so any field that was not set returns
 * null.
 */
package com.cymera.weather.volley.requestmodel;

public class SearchFriendModel {
    private String friend_id;
    private String append;
    private String name;
    private String img;
    private String area;
    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }
    public void setAppend(String append) {
        this.append = append;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public String getFriend_id() {
        return friend_id;
    }
    public String getAppend() {
        return append;
    }
    public String getName() {
        return name;
    }
    public String getImg() {
        return img;
    }
    public String getArea() {
        return area;
    }
}
