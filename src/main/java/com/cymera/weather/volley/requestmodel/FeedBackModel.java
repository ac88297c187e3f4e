/*
 * Holds one feedback, the advice text and its post_time, both strings stored as given with no
 * format check on the time.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * Request body for a feedback.
 */
public class FeedBackModel {
    private String post_time;
    private String advice;

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
