/*
 * Lets the user change the display name while resending the rest of their profile. onCreate reads
 * a GetUserModel passed in the Intent extra "model". Tapping the row copies the typed name, plus
 * each non-null sex, email, birthday, province and district from that model, into a new UserModel.
 * apiUseEditrRequest then turns the non-null fields into a form map and sends it with PUT through
 * UrlTask. A success callback closes the screen.
 */
package com.cymera.weather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.GetUserModel;
import com.cymera.weather.volley.requestmodel.UserModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改名字(同时提交已有的其他个人信息)
 */
public class UserEditNameActivity extends BaseActivity {
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.rl_edit_name)
    RelativeLayout rlEditName;
    /**
     * Profile received from the launching Intent. If the extra is missing it is null, and taps on
     * the row do nothing.
     */
    GetUserModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit_name);
        ButterKnife.bind(this);
        model = getIntent().getParcelableExtra("model");
        rlEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model!=null){
                    // The trimmed text is never null, so the name is set even when the field is
                    // blank. An input of "  Tom " is set as "Tom".
                    String username = etUsername.getText().toString().trim();
                    UserModel userModel = new UserModel();
                    userModel.setName(username);
                    // Only fields present in the received profile are copied. Absent ones stay
                    // unset and are then left out of the request map.
                    if (model.getSex()!=null){
                        userModel.setSex(model.getSex());
                    }
                    if (model.getEmail()!=null){
                        userModel.setEmail(model.getEmail());
                    }
                    if (model.getBirthday()!= null){
                        userModel.setBirthday(model.getBirthday());
                    }
                    if (model.getProvince()!= null){
                        userModel.setProvince(model.getProvince());
                    }
                    if (model.getDistrict()!= null){
                        userModel.setDistrict(model.getDistrict());
                    }
                    apiUseEditrRequest(userModel);
                }

            }
        });

    }
    public void apiUseEditrRequest(UserModel model) {
        // The form body holds only the UserModel fields that are non-null. A null field is omitted
        // rather than sent as an empty value.
        HashMap<String ,String> posts = new HashMap<String, String>();
    if (model.getEmail()!=null){
        posts.put("email", model.getEmail());
    }
        if (model.getName()!=null){
            posts.put("name", model.getName());
        }
        if (model.getSex()!=null){
            posts.put("sex", model.getSex());
        }
        if (model.getBirthday()!= null){
            posts.put("birthday",model.getBirthday());
        }
        if (model.getProvince() != null){
            posts.put("province",model.getProvince());
        }
        if (model.getDistrict() !=null){
            posts.put("district",model.getDistrict());
        }
        new UrlTask().apiAddUserData(Request.Method.PUT, posts, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                Mlog.e("str"+response);
                Mlog.e("请求成功");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException if status or mesg is missing. The catch only
                    // prints the trace, and the screen still closes below.
                    String status = jsonObject.getString("status");
                    if ("success".equals(status)) {
                         String  mesg = jsonObject.getString("mesg");
                        Mlog.e(mesg);
                    }else {
                         String  mesg = jsonObject.getString("mesg");
                        Mlog.e(mesg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs for every success callback, whatever the status value and even when parsing
                // failed.
                finish();

            }

            @Override
            public void callBackError(String response) {
                // On error the screen stays open, so the user can edit the name and tap again.
                Mlog.e("请求失败:" + response);

            }
        });
    }

}
