/*
 * Holds a reply to a friend application as two text values, friend_id and approved, stored as
 * given without any check.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * Request body for answering a friend application.
 */
public class ApplyConfirmModel {
    private String friend_id;
    private String approved;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }
}
