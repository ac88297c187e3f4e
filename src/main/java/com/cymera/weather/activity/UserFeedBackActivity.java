/*
 * Sends user feedback to the server. Tapping the send row, bound via @OnClick, builds a
 * FeedBackModel from the current date, the trimmed advice text and the trimmed phone number.
 * apiFeedBackRequest then posts post_time and advice as a form map through UrlTask. The screen
 * closes only when the response status is success.
 */
package com.cymera.weather.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.DateUtils;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.FeedBackModel;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class UserFeedBackActivity extends BaseActivity {
    @Bind(R.id.send)
    RelativeLayout send;
    @Bind(R.id.edit_jianyi)
    EditText editJianyi;
    @Bind(R.id.edit_number)
    EditText editNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.send)
    void send() {
        FeedBackModel model =new FeedBackModel();
        model.setPost_time(DateUtils.getDate(new Date()));
       String jiany= editJianyi.getText().toString().trim();
        // Both inputs are folded into one advice string, with no separate phone field. Advice
        // "slow" and phone "123" become "建议：slow手机号:123", and empty fields still send both labels.
        model.setAdvice("建议："+jiany+"手机号:"+editNumber.getText().toString().trim());
                apiFeedBackRequest(model);
    }

    public void apiFeedBackRequest(FeedBackModel model) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("post_time", model.getPost_time());
        maps.put("advice", model.getAdvice());
        new UrlTask().apiFeedBack(Request.Method.POST, maps, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only a success status shows the toast and finishes. Any other status leaves
                    // the screen open so the user can resend. finish() does not return early, so
                    // mesg is still read and logged afterwards.
                    if ("success".equals(status)) {
                        Config.Toast("数据上传成功!");
                        finish();

                    }
                    String mesg = (String) jsonObject.get("mesg");
                    Mlog.e(mesg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");

            }

            @Override
            public void callBackError(String response) {
                Mlog.e("请求失败:" + response);

            }
        });
    }

}
