package com.cymera.weather.volley.requestmodel;

/**
 * Request body for adding a friend by name.
 */
public class AddFriendModel {
    private String friendname;
    private String id;

    public void setFriendname(String friendname) {
        this.friendname = friendname;
    }

    public void setId(String id) {
        this.id = id;
    }
}
