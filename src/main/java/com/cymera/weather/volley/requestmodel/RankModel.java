/*
 * One ranking entry, filled by reflection. user_id, name, img and user_rank are all text, so a
 * rank is not a number here.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * One user of the ranking under data.ten_rank.
 */
public class RankModel {
    private String user_id;
    private String name;
    private String img;
    private String user_rank;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUser_rank() {
        return user_rank;
    }
}
