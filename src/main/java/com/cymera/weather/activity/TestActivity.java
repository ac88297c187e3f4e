/*
 * Fills a series of request models with fixed sample values for a user, a device reading, friend
 * requests, alert settings and feedback when the screen is created. It then turns a bundled
 * drawable into PNG bytes, Base64-encodes them and hands the text with user id "158" to
 * Task.apiImgRequest. That image upload is the only step in onCreate that goes to a network call;
 * every other object is a local filled through its setters.
 */
package com.cymera.weather.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.volley.Task;
import com.cymera.weather.volley.requestmodel.AddDeviceModel;
import com.cymera.weather.volley.requestmodel.AddFriendModel;
import com.cymera.weather.volley.requestmodel.ApplyConfirmModel;
import com.cymera.weather.volley.requestmodel.ApplyFriendModel;
import com.cymera.weather.volley.requestmodel.DeviceDataUploadModel;
import com.cymera.weather.volley.requestmodel.FeedBackModel;
import com.cymera.weather.volley.requestmodel.SettingModel;
import com.cymera.weather.volley.requestmodel.UserDataUpLoadModel;
import com.cymera.weather.volley.requestmodel.UserModel;
import com.cymera.weather.volley.requestmodel.VerifyModel;

import java.io.ByteArrayOutputStream;

public class TestActivity extends BaseActivity {

    /**
     * Points at the image path for user id 158, the same id that onCreate passes to apiImgRequest.
     */
    private static String requestURL="http://server.example:8083/v1/img/158";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Every field is a String, so the sex code ("1") and the birthday (yyyy-MM-dd) are sent as
        // text, not typed values.
        UserModel model=new UserModel();
        model.setEmail("");
        model.setSex("1");
        model.setBirthday("1995-02-08");
        model.setProvince("上海市");
        model.setDistrict("闵行区");
        model.setName("小酒1");
        VerifyModel model1=new VerifyModel();
        model1.setPassword("PASSWORD_PLACEHOLDER");
        model1.setUsername("13800000001");
        // The readings (temperature, humidity, pressure, UV index, coordinates, distance) are all
        // strings, and datatime uses the "yyyy-MM-dd HH:mm:ss" form; user_id 158 is the same user
        // as the image upload.
        DeviceDataUploadModel deviceDataUpload=new DeviceDataUploadModel();
        deviceDataUpload.setDatatime("2015-10-09 19:23:01");
        deviceDataUpload.setTemperature("27.8");
        deviceDataUpload.setDevice_mac("123");
        deviceDataUpload.setUser_id("158");
        deviceDataUpload.setHumidity("56");
        deviceDataUpload.setPressure("1006");
        deviceDataUpload.setUvIndex("4");
        deviceDataUpload.setLatitude("31.41");
        deviceDataUpload.setLongitude("121.48");
        deviceDataUpload.setDistance("7.84");
        // The three friend models use users 158 and 160 for both sides of a request: add by
        // phone-number name, apply with a text, then confirm with approved "1".
        AddFriendModel addFriend=new AddFriendModel();
        addFriend.setFriendname("13800000002");
        addFriend.setId("160");
        ApplyFriendModel apFriend=new ApplyFriendModel();
        apFriend.setFriend_id("158");
        apFriend.setText("nihao");
        AddDeviceModel addDemo=new AddDeviceModel();
        addDemo.setId("158");
        addDemo.setDev_mac("B4:99:4C:64:AF:F1");
        ApplyConfirmModel apprv=new ApplyConfirmModel();
        apprv.setFriend_id("160");
        apprv.setApproved("1");
        //发布天气
        UserDataUpLoadModel userDataUpLoad=new UserDataUpLoadModel();
        userDataUpLoad.setContent("天气不错");
        userDataUpLoad.setWeather("雨");
        userDataUpLoad.setDatatime("2015-7-29 19:23:01");
        userDataUpLoad.setLongitude("121.48");
        userDataUpLoad.setLatitude("31.41");
        userDataUpLoad.setUser_id("158");
        userDataUpLoad.setUvIndex("4");
        userDataUpLoad.setPressure("1006");
        userDataUpLoad.setHumi("56");
        userDataUpLoad.setTempe("27.6");

        // Each threshold is a high/low pair named with _H and _L suffixes, given as strings.
        SettingModel setting=new SettingModel();
        setting.setHumi_H("47");
        setting.setHumi_L("36");
        setting.setPressure_H("3");
        setting.setPressure_L("4");
        setting.setTempe_H("1");
        setting.setHumi_L("2");

        FeedBackModel feedBack=new FeedBackModel();
        feedBack.setAdvice("11111");
        feedBack.setPost_time("2016-01-08 16:00:00");


        // Decodes the bundled drawable into a Bitmap so it can be re-encoded as bytes, sent as
        // Base64 text like the avatar upload.
        Bitmap bi= BitmapFactory.decodeResource(getResources(), R.drawable.icon_mark);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes; the stream
        // only collects the encoded image.
        bi.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // NO_WRAP leaves out line breaks, so the whole image goes out as one unbroken Base64
        // string together with the user id.
        Task.apiImgRequest("158",Base64.encodeToString(bytes, Base64.NO_WRAP));

    }


}
