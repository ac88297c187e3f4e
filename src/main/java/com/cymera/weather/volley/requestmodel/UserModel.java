/*
 * An editable profile with a getter and a setter for each of its six strings. It shares these
 * field names with GetUserModel but has no username and is not Parcelable.
 */
package com.cymera.weather.volley.requestmodel;

/**
 * Profile of the user, sent when it is edited.
 */
public class UserModel {
    /**
     * Every field starts null, and each setter stores its value as given, with no trimming or
     * check.
     */
    private String email;
    private String name;
    private String sex;
    private String birthday;
    private String province;
    private String district;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
