/*
 * Shows a full-screen splash for two seconds, then starts a sunrise and sunset request and opens
 * the next screen. The stored token picks that screen: WelcomeActivity when it is empty,
 * MainActivity otherwise. The request's reply is handled on its own. It writes only to Config.sp
 * preferences and never touches this activity's views. The delayed runnable is posted on this
 * activity's Handler, and onDestroy removes it.
 */
package com.cymera.weather.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.ApiSunModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class FirstActivity extends BaseActivity {
    @Bind(R.id.rl_all)
    RelativeLayout rlAll;
    /**
     * Created with the activity, so the delayed runnable runs on the UI thread that built it.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Binding must follow setContentView so rl_all exists, and must come before initHead,
        // which uses rlAll.
        ButterKnife.bind(this);

        initHead();

        // Clears the stored alarm flag on every launch of the splash.
        Config.sp.setAlarm(false);

        // Delay is 2000 ms. onDestroy removes it if the user leaves first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request is sent just before this activity finishes. Its callback only writes
                // preferences, so a reply after finish still stores the times.
                apiSunRequest();

                // TextUtils.isEmpty treats a null token like an empty one, so a first run with no
                // token goes to the welcome screen.
                if (TextUtils.isEmpty(Config.sp.getToken())) {
                    Intent i = new Intent(instance, WelcomeActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                } else {
                    Intent i = new Intent(instance, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends drops the pending start of the next screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void initHead() {
        // Only the inner KitKat check matters, because any level at or above KitKat also passes
        // the Honeycomb check. Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // With translucent bars, these flags let rl_all lay out behind the status and
                // navigation bars.
                rlAll.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }
    }

    public void apiSunRequest(){
        UrlTask urltask = new UrlTask();
        urltask.apisun(Request.Method.GET,
                new UrlTask.CallBack() {

                    @Override
                    public void callBackSucess(String str) {
                        Mlog.e("str"+str);
                        try {
                            JSONObject jsonObject = new JSONObject(str);
                            String mesg = (String) jsonObject.get("errMsg");
                            // Only an errMsg of exactly "success" stores times. Any other message
                            // leaves the saved times as they were.
                            if ("success".equals(mesg)){
                                String retData = jsonObject.getString("retData");
                                // retData is read as a JSON string and handed to Gson to build the
                                // model.
                                ApiSunModel model = Config.gson.fromJson(retData,ApiSunModel.class);
                                String sunrise = model.getSunrise();
                                String sunset = model.getSunset();

                                Config.sp.setRiseTime(sunrise);
                                Config.sp.setSetTime(sunset);


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Logged even when parsing threw, since the catch falls through to here.
                        Mlog.e("请求成功");
                    }

                    @Override
                    public void callBackError(String str) {
                        Mlog.e("请求失败:" + str);

                    }
                });

    }


}
