/*
 * Lets a user change their password by phone number. A tap on the code button asks the server for
 * a verification code and starts a 60-second countdown, and a tap on the submit button checks the
 * three inputs and sends them in a PUT. Two flags guard against repeated taps: runningTime covers
 * the code request and its countdown, and isRuningRequest covers the password change. Each flag is
 * cleared again in the server callbacks. The countdown runs on a Timer thread that posts the
 * remaining seconds to a main-thread Handler, which updates the button, and onDestroy cancels that
 * Timer.
 */
package com.cymera.weather.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPasswordActivity extends BaseActivity {


    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.headView1)
    HeaderView headView1;

    @Bind(R.id.label_code)
    TextView labelCode;
    @Bind(R.id.rl_code)
    RelativeLayout rlCode;
    @Bind(R.id.edt_username)
    EditText edtUsername;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.rl_register)
    RelativeLayout rlRegister;


    @OnClick(R.id.rl_register)
    void rl_register() {
        // The checks run in order and only the first failure is toasted. The username must be
        // exactly 11 characters, the password at least 6, and the code non-empty. For example, a
        // 10-digit number stops at the first check whatever the other fields hold.
        if (!isRuningRequest) {
            if (edtUsername.getText().toString().length() != 11) {
                Config.Toast("请输入正确的手机号");
            } else if (edtPassword.getText().toString().length() < 6) {
                Config.Toast("密码长度至少6位");
            } else if ("".equals(edtCode.getText().toString())) {
                Config.Toast("请输入验证码");
            } else {
                // Set before the request so further taps are ignored until a callback in
                // apiChangePwd clears it.
                isRuningRequest = true;
                VerifyModel model = new VerifyModel();
                model.setUsername(edtUsername.getText().toString());
                model.setPassword(edtPassword.getText().toString());
                model.setVerCode(edtCode.getText().toString());
                apiChangePwd(model);
            }
        }
    }

    @OnClick(R.id.rl_code)
    void rl_code() {
        // runningTime is set first and is only reset here when the number is wrong. While a code
        // request or countdown is active, further taps do nothing.
        if (!runningTime) {
            runningTime = true;
            if (edtUsername.getText().toString().length() != 11) {
                runningTime = false;
                Config.Toast("请输入正确的手机号");
            } else {
                // The label text is cleared and the rotating loading image is shown in its place
                // until a callback hides it again.
                labelCode.setText("");
                ivLoading.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                ivLoading.startAnimation(operatingAnim);
                VerifyModel model = new VerifyModel();
                model.setUsername(edtUsername.getText().toString());
                apimsgVerifyRequest(model);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);

        ButterKnife.bind(this);

        headView1.setTitle("密码修改");
        headView1.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void apimsgVerifyRequest(VerifyModel model) {
        HashMap<String, String> posts = new HashMap<>();
        posts.put("username", model.getUsername());
        new UrlTask().apiEditPassWord(Request.Method.POST, posts, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
                try {
                    // A status of fail is reported as an unregistered number and unlocks the
                    // button. Any other status starts the countdown.
                    if (new JSONObject(response).getString("status").equals("fail")) {
                        Config.Toast("该号码未注册！");
                        runningTime = false;
                        labelCode.setText("获取验证码");
                    } else {
                        runningTime = true;
                        // count is 0 only when no countdown is running, so a second success cannot
                        // start a second Timer.
                        if (count == 0) {
                            runTimer();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.Toast("获取验证码失败");
                    labelCode.setText("获取验证码");
                    runningTime = false;
                }
            }

            @Override
            public void callBackError(String error) {
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
                Config.Toast(error);
                labelCode.setText("获取验证码");
                runningTime = false;
            }
        });
    }


    /**
     * True while a code request or countdown is active; it blocks rl_code.
     */
    private boolean runningTime = false;
    /**
     * Seconds left in the countdown; 0 means no countdown is running.
     */
    private int count = 0;

    private void runTimer() {
        // For example, the first tick posts 60 and leaves count at 59, so the label reads 60
        // seconds, then 59, and 60 ticks later message 0 arrives.
        count = 60;

        final Handler hand = new Handler() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 ends the countdown: it restores the button background and label,
                // resets both fields and cancels the Timer. Any other value is the number of
                // seconds still to wait.
                if (msg.what == 0) {
                    runningTime = false;
                    count = 0;
                    rlCode.setBackgroundResource(R.drawable.add_ok);
                    labelCode.setText("获取验证码");
                    timer.cancel();
                } else {
                    runningTime = true;
                    rlCode.setBackgroundResource(R.drawable.add_oked);
                    labelCode.setText("等待" + msg.what + "秒");
                }
            }
        };

        timer = new Timer();
        // Fires at once and then every 1000 ms. run executes on the Timer's own thread, so it only
        // posts the value and leaves all view changes to hand on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hand.sendEmptyMessage(count--);
            }
        }, 0, 1000);
    }

    private Timer timer;

    /**
     * True while the password change request is in flight; it blocks rl_register.
     */
    private boolean isRuningRequest = false;

    private void apiChangePwd(VerifyModel model) {
        HashMap<String, String> posts = new HashMap<>();
        posts.put("username", model.getUsername());
        posts.put("password", model.getPassword());
        posts.put("verCode", model.getVerCode());
        new UrlTask().apiUserchangePwd(Request.Method.PUT, posts, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String response) {
                // Cleared before parsing so that a malformed reply still allows another attempt.
                isRuningRequest = false;
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("fail")) {
                        Config.Toast(obj.getString("mesg"));
                    } else {
                        // On success, the userId from data is stored as a string in Config.sp and
                        // the screen closes. On fail, the server's mesg is shown as a toast.
                        Config.sp.setUserid(obj.getJSONObject("data").getInt("userId") + "");
                        Toast.makeText(UserPasswordActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callBackError(String error) {
                Mlog.e("请求失败:" + error);
                isRuningRequest = false;
            }
        });


    }

}
