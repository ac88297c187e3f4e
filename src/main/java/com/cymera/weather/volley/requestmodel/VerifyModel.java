/*
 * Holds the three strings of a verification step: username, password and verCode. Each is stored
 * as given with no length or format check, and all start null.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * Account number, password and SMS code.
 */
public class VerifyModel {
    private String username;
    private String password;
    private String verCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
