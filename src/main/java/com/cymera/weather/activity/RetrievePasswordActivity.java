/*
 * Runs the password-reset screen. The user enters a phone number, requests a verification code,
 * then submits the number, a new password and the code. On success the returned user id is stored
 * and UserDataActivity opens. rl_code and rl_register validate the input, raise runningTime or
 * isRuningRequest, and pass a VerifyModel to apimsgVerifyRequest or apiChangePwd, whose callbacks
 * lower the flag. A successful code request starts a 60-second countdown in runTimer that keeps
 * the code button locked.
 */
package com.cymera.weather.activity;

import android.annotation.TargetApi;
import android.content.Intent;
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

public class RetrievePasswordActivity extends BaseActivity {



    @OnClick(R.id.rl_register)
    void rl_register() {
        // While a change request is in flight, further submits are ignored. The flag is cleared in
        // both apiChangePwd callbacks.
        if(!isRuningRequest){
            // The checks run in order: a number of exactly 11 characters, a password of at least
            // 6, and a code that is not blank after trimming. A code of only spaces is rejected
            // here, but the code is sent untrimmed.
            if (edtUsername.getText().toString().length() != 11) {
                Config.Toast("请输入正确的手机号");
                return;
            } else if (edtPassword.getText().toString().length() < 6) {
                Config.Toast("密码长度至少6位");
                return;
            } else if ("".equals(edtCode.getText().toString().trim())) {
                // 请填写验证码
                Config.Toast("请输入验证码");
                return;
            }

            VerifyModel model = new VerifyModel();
//        注册

            model.setUsername(edtUsername.getText().toString());
            model.setPassword(edtPassword.getText().toString());
            model.setVerCode(edtCode.getText().toString());
            // The flag is raised before the request so that a click during sending is already
            // blocked.
            isRuningRequest = true;
            apiChangePwd(model);
        }
    }

    @OnClick(R.id.rl_code)
    void rl_code() {
        // runningTime is raised at once and dropped again if the number is not 11 characters long.
        // It stays raised through the request and the countdown.
        if (!runningTime) {
            runningTime = true;
            if (edtUsername.getText().toString().length() != 11) {
                runningTime = false;
                Config.Toast("请输入正确的手机号");
            } else {
                // 网络访问
                labelCode.setText("");
                // The blank label and the spinning image show that the request is pending. Both
                // callbacks hide the image.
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
    /**
     * These fields stay null until ButterKnife.bind in onCreate assigns them.
     */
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
    /**
     * count is the seconds left and is 0 when no countdown runs. The code callback relies on this
     * value to avoid starting a second timer.
     */
    private Timer timer;
    private int count = 0;
    private boolean runningTime = false;
    private boolean isRuningRequest = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // Must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running.
        if (timer != null) {
            timer.cancel();
        }
    }

    //获取验证码
    private void apimsgVerifyRequest(final VerifyModel model) {
        // 设置参数
        HashMap<String, String> posts = new HashMap<>();
        // The code request goes through apiEditPassWord and carries only the number.
        posts.put("username", model.getUsername());

        new UrlTask().apiEditPassWord(Request.Method.POST,posts, new UrlTask.CallBack() {
                    @Override
                    public void callBackSucess(String str) {
                        // The spinner stops before parsing, so it also stops when the reply is
                        // malformed.
                        ivLoading.clearAnimation();
                        ivLoading.setVisibility(View.GONE);
                        try {
                            JSONObject obj = new JSONObject(str);
                            // 当该手机号未注册的时候
                            if (obj.getString("status").equals("fail")) {
                                // Any fail status shows this fixed toast and not the server's
                                // mesg. The button is unlocked.
                                Config.Toast("该号码未注册！");
                                runningTime = false;
                                labelCode.setText("获取验证码");
                            } else {
                                runningTime = true;
                                // A new timer starts only when count is 0, that is, when no
                                // countdown is already running.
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
                    public void callBackError(String str) {
                        // A failed request stops the spinner, shows the message, restores the
                        // label and unlocks the button.
                        ivLoading.clearAnimation();
                        ivLoading.setVisibility(View.GONE);
                        Config.Toast(str);
                        labelCode.setText("获取验证码");
                        runningTime = false;
                    }
                }
        );
    }
    private void runTimer() {
        // The task sends count-- each second starting at once, so the handler gets 60 down to 1,
        // then 0.
        count = 60;

        // Created on the calling thread's Looper, so the view updates in handleMessage run there
        // and not on the Timer thread.
        final Handler hand = new Handler() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A value of 0 unlocks the button, puts count back to 0 from the -1 the decrement
                // left, restores the add_ok background and label, and cancels the timer. Other
                // values show the seconds left; for example, 15 shows 等待15秒.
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
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                hand.sendEmptyMessage(count--);
            }
        }, 0, 1000);
    }

    //带参数请求 --修改密码
    private void apiChangePwd(final VerifyModel model ) {

        // 设置参数
        HashMap<String, String > posts = new HashMap<>();
        posts.put("username", model.getUsername());
        posts.put("password", model.getPassword());
        posts.put("verCode", model.getVerCode());
        // The change is sent as PUT with the number, the new password and the code.
        new UrlTask().apiUserchangePwd(Request.Method.PUT,posts, new UrlTask.CallBack() {
                    @Override
                    public void callBackSucess(String str) {
                        // The lock is released on any reply before parsing, so a parse error
                        // cannot keep the button locked.
                        isRuningRequest = false;
                        try {
                            JSONObject obj = new JSONObject(str);
                            // 当为fail的时候
                            if (obj.getString("status").equals("fail")) {
                                Config.Toast(obj.getString("mesg"));
                            }
                            // 当数据请求成功的时候
                            else {
                                // Every status other than fail is treated as success. If
                                // data.userId is missing or is not an int, the code throws, only
                                // prints the error and does not open the next screen.
                                Config.sp.setUserid(obj.getJSONObject("data").getInt("userId") + "");
                                Intent intent = new Intent(instance, UserDataActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 网络请求失败的时候
                     * @param str
                     */
                    @Override
                    public void callBackError(String str) {
                        // The error is only logged and nothing is shown to the user. The submit
                        // button is unlocked.
                        Mlog.e("请求失败:" + str);
                        isRuningRequest = false;
                    }
                }
        );
    }
}
