/*
 * Login screen that checks a phone-number username and a password locally, posts them through
 * UrlTask.apiLogin, and on a "success" response stores username, password, token and user id in
 * Config.sp before opening MainActivity. The ProgressDialog pd is created just before the request
 * and dismissed in the callbacks, so it must exist whenever a callback runs. The header's right
 * button opens RegisterActivity, and the forgot-password text opens RetrievePasswordActivity.
 */
package com.cymera.weather.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.VerifyModel;
import com.cymera.weather.widget.HeaderView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.headView1)
    HeaderView headView1;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    @Bind(R.id.tv_wangji)
    TextView tvWangji;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the listeners set just below use the bound
        // fields.
        ButterKnife.bind(this);

        this.headView1.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(instance, RegisterActivity.class);
                startActivity(intent);
            }
        });
        this.rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString().trim();
                String username = etUsername.getText().toString().trim();
                VerifyModel temp = new VerifyModel();

                if (!Config.isMobile(username)) {
                    Config.Toast("请输入正确手机号");
                } else if (password != null && password.length() < 6) {
                    Config.Toast("密码必须大于六位");
                } else {
                    temp.setPassword(password);
                    temp.setUsername(username);

                    //t提交服务数据库进行验证
                    pd = ProgressDialog.show(LoginActivity.this, null, "登录中，请稍后...");
                    pd.setCanceledOnTouchOutside(false);
                    apiLoginRequest(temp);
                }
            }
        });
    }

    /**
     * 登录请求
     *
     * @param temp
     */
    public void apiLoginRequest(final VerifyModel temp) {
        HashMap<String, String> posts = new HashMap<>();
        posts.put("username", temp.getUsername());
        posts.put("password", temp.getPassword());
        new UrlTask().apiLogin(Request.Method.POST, posts, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String s) {
                Mlog.e("登录请求的数据???");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing key throws JSONException, which the catch turns into a "login
                    // failed" toast.
                    String status = jsonObject.getString("status");

                    if ("success".equals(status)) {
                        // The credentials are saved before the nested data is parsed, so a
                        // malformed data block leaves them saved without a token or id.
                        Config.sp.setUserName(temp.getUsername());
                        Config.sp.setPassword(temp.getPassword());
                        // The nested object is read as a string and parsed again; the same happens
                        // for user below.
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        String token = jsonObject1.getString("token");
                        String user = jsonObject1.getString("user");
                        JSONObject jsonObject2 = new JSONObject(user);
                        String id = jsonObject2.getString("id");

                        // Stored with a prefix, so a token "abc" is saved as "Token abc".
                        Config.sp.setToken("Token "+token);
                        Config.sp.setUserid(id);
                        Intent intent = new Intent(LoginActivity.this.instance, MainActivity.class);
                        startActivity(intent);
                        // LoginActivity is not finished here, so pressing back from MainActivity
                        // returns to this screen.
                        pd.dismiss();
                     }
                    else if ("fail".equals(status)) {
                        pd.dismiss();
                        String mesg = jsonObject.getString("mesg");
                        Config.Toast(mesg);
                        Mlog.e(mesg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Config.Toast("登录失败");
                }
                // Logged on every path through the success callback, including "fail" and a parse
                // error.
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String s) {
                // A network error only closes the dialog and logs; the user gets no toast.
                pd.dismiss();
                Mlog.e("请求失败了:" + s);
            }
        });
    }

    /**
     * Called through the listener installed by the view binder rather than directly.
     */
    @OnClick(R.id.tv_wangji)
    void tv_wangji() {
        Intent intent = new Intent(instance, RetrievePasswordActivity.class);
        startActivity(intent);
    }
}
