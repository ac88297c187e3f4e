package com.cymera.weather.model;

/**
 * 头像上传: img 是 base64 的图片
 */
public class HeadImg {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
