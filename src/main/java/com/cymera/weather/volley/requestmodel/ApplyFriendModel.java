/*
 * Holds a friend id and a text string as a mutable pair. Neither setter checks its argument, so an
 * unset field stays null.
 */
package com.cymera.weather.volley.requestmodel;

public class ApplyFriendModel {
    private String friend_id;
    private String text;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
