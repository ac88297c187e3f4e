/*
 * Carries the user's profile between screens by writing its seven strings into a Parcel and
 * reading them back in the same order. Only sex, birthday and district have setters; username,
 * name, email and province come only from the Parcel or from reflection.
 */
package com.cymera.weather.volley.requestmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile of the user as the server returns it under data; passed between screens as a Parcelable.
 */
public class GetUserModel implements Parcelable {
    private String username;
    private String name;
    private String email;
    private String sex;
    private String birthday;
    private String province;
    private String district;

    public GetUserModel() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes. A new field must be added to both
     * methods at the same position, or every later value shifts.
     */
    protected GetUserModel(Parcel in) {
        username = in.readString();
        name = in.readString();
        email = in.readString();
        sex = in.readString();
        birthday = in.readString();
        province = in.readString();
        district = in.readString();
    }

    /**
     * Android looks up a public static field with this exact name to rebuild the object, so it
     * must not be renamed.
     */
    public static final Creator<GetUserModel> CREATOR = new Creator<GetUserModel>() {
        @Override
        public GetUserModel createFromParcel(Parcel in) {
            return new GetUserModel(in);
        }

        @Override
        public GetUserModel[] newArray(int size) {
            return new GetUserModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(province);
        dest.writeString(district);
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
