/*
 * Lets the user pick one of fifteen weather options and a temperature, then sends them with the
 * device location as a POST request through UrlTask. onCreate binds the views, builds three
 * index-aligned lists (the tappable options, their SelectBgView highlights and their selection
 * markers) and reads the starting temperature and time-of-day status from the Intent. It also
 * starts location updates, whose fixes onReceiveLocation stores in latitude and longitude. Tapping
 * an option runs showChoose, and dragging sbTem rewrites tvPop. Tapping rlFabu packs tvPop's text,
 * the stored coordinates and the chosen weather into a CorrectUploadModel and uploads it unless no
 * weather is chosen. onResume themes the screen from nowStatus, and onDestroy stops location
 * updates and releases the images.
 */
package com.cymera.weather.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.DateUtils;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.CorrectUploadModel;
import com.cymera.weather.widget.SelectBgView;
import com.cymera.weather.widget.seekbar.TemSeekBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the registered BDLocationListener, so each fix arrives in its
 * onReceiveLocation.
 */
public class HomeWeatherForbidActivity extends BaseActivity implements BDLocationListener {

    /**
     * Fields numbered 0 to 14 come in pairs. svSelectN is coloured by setSelectColor, and
     * rlSelectedN is the marker that showChoose toggles. N must equal the position of the matching
     * option in llList.
     */
    @Bind(R.id.sv_select0)
    SelectBgView svSelect0;
    @Bind(R.id.rl_selected0)
    RelativeLayout rlSelected0;
    @Bind(R.id.sv_select1)
    SelectBgView svSelect1;
    @Bind(R.id.rl_selected1)
    RelativeLayout rlSelected1;
    @Bind(R.id.sv_select2)
    SelectBgView svSelect2;
    @Bind(R.id.rl_selected2)
    RelativeLayout rlSelected2;
    @Bind(R.id.sv_select3)
    SelectBgView svSelect3;
    @Bind(R.id.rl_selected3)
    RelativeLayout rlSelected3;
    @Bind(R.id.sv_select4)
    SelectBgView svSelect4;
    @Bind(R.id.rl_selected4)
    RelativeLayout rlSelected4;
    @Bind(R.id.sv_select5)
    SelectBgView svSelect5;
    @Bind(R.id.rl_selected5)
    RelativeLayout rlSelected5;
    @Bind(R.id.sv_select6)
    SelectBgView svSelect6;
    @Bind(R.id.rl_selected6)
    RelativeLayout rlSelected6;
    @Bind(R.id.sv_select7)
    SelectBgView svSelect7;
    @Bind(R.id.rl_selected7)
    RelativeLayout rlSelected7;
    @Bind(R.id.sv_select8)
    SelectBgView svSelect8;
    @Bind(R.id.rl_selected8)
    RelativeLayout rlSelected8;
    @Bind(R.id.sv_select9)
    SelectBgView svSelect9;
    @Bind(R.id.rl_selected9)
    RelativeLayout rlSelected9;
    @Bind(R.id.sv_select10)
    SelectBgView svSelect10;
    @Bind(R.id.rl_selected10)
    RelativeLayout rlSelected10;
    @Bind(R.id.sv_select11)
    SelectBgView svSelect11;
    @Bind(R.id.rl_selected11)
    RelativeLayout rlSelected11;
    @Bind(R.id.sv_select12)
    SelectBgView svSelect12;
    @Bind(R.id.rl_selected12)
    RelativeLayout rlSelected12;
    @Bind(R.id.sv_select13)
    SelectBgView svSelect13;
    @Bind(R.id.rl_selected13)
    RelativeLayout rlSelected13;
    @Bind(R.id.sv_select14)
    SelectBgView svSelect14;
    @Bind(R.id.rl_selected14)
    RelativeLayout rlSelected14;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * A progress value p stands for p / 10 − 12.1 degrees, so one step is 0.1 degree.
     */
    @Bind(R.id.sb_tem)
    TemSeekBar sbTem;
    /**
     * The label is both the display and the source of the uploaded tempe, so changing its format
     * changes what is sent.
     */
    @Bind(R.id.tvPop)
    TextView tvPop;
    @Bind(R.id.rl_fabu)
    RelativeLayout rlFabu;
    @Bind(R.id.ll_qing)
    LinearLayout llQing;
    @Bind(R.id.ll_yin)
    LinearLayout llYin;
    @Bind(R.id.ll_duoyun)
    LinearLayout llDuoyun;
    @Bind(R.id.ll_wu)
    LinearLayout llWu;
    @Bind(R.id.ll_mai)
    LinearLayout llMai;
    @Bind(R.id.ll_xiaoyu)
    LinearLayout llXiaoyu;
    @Bind(R.id.ll_zhongyu)
    LinearLayout llZhongyu;
    @Bind(R.id.ll_dayu)
    LinearLayout llDayu;
    @Bind(R.id.ll_baoyu)
    LinearLayout llBaoyu;
    @Bind(R.id.ll_leizhenyu)
    LinearLayout llLeizhenyu;
    @Bind(R.id.ll_dongyu)
    LinearLayout llDongyu;
    @Bind(R.id.ll_xiaoxue)
    LinearLayout llXiaoxue;
    @Bind(R.id.ll_zhongxue)
    LinearLayout llZhongxue;
    @Bind(R.id.ll_daxue)
    LinearLayout llDaxue;
    @Bind(R.id.ll_baoxue)
    LinearLayout llBaoxue;
    @Bind(R.id.iv_buddings)
    ImageView ivBuddings;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.iv_mid)
    ImageView ivMid;
    @Bind(R.id.rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.rl_close)
    RelativeLayout rlClose;

    /**
     * The fifteen option views. Each view's position is the index that showChoose receives when it
     * is tapped.
     */
    private List<LinearLayout> llList;
    /**
     * Kept only so that setSelectColor can colour all fifteen highlights at once.
     */
    private List<SelectBgView> llSvList;
    /**
     * The selection markers by index. showChoose leaves at most one of them visible.
     */
    private List<RelativeLayout> rlList;
    public LocationClient mLocationClient = null;
    /**
     * Both stay 0 until the first fix arrives, so an upload sent before then carries "0.0" for
     * each.
     */
    double longitude = 0, latitude = 0;
    /**
     * Replaced in onCreate by the "nowStatus" extra. changeBg reads it on every resume.
     */
    private String nowStatus = "morning";
    /**
     * Empty means no option has been tapped yet. showChoose sets it and nothing resets it.
     */
    private String weather = "";

    /**
     * The pending-transition override has to follow finish for these two animations to play on
     * close. onKeyDown repeats the same pair for the back key.
     */
    @OnClick(R.id.rl_close)
    void rl_close() {
        finish();
        overridePendingTransition(R.anim.push_down_in,
                R.anim.push_down_out);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the layout set first, and initHead and initList read the bound
        // fields, so this order cannot change.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_weather_forbid);
        ButterKnife.bind(this);
        initHead();
        initList();
        // finalI copies i because the anonymous listener can only capture an effectively final
        // local.
        for (int i = 0; i < llList.size(); i++) {
            LinearLayout layout = llList.get(i);
            final int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChoose(finalI);
                }
            });
        }
        // A missing "temp" extra defaults to 0, which becomes progress 121 and the label "0.0°".
        double temp = getIntent().getDoubleExtra("temp", 0);
        nowStatus = getIntent().getStringExtra("nowStatus");
        Mlog.e(nowStatus);
        // The listener's offset of 12.1 is added back and the cast truncates toward zero, e.g.
        // temp 23.47 gives progress 355.
        sbTem.setProgress((int) ((temp + 12.1) * 10));
        // The seek-bar listener is registered further down, so setProgress does not reach it. The
        // first label is built from temp directly, e.g. "23.47°", without passing through
        // Config.getDouble1.
        tvPop.setText(temp + "°");
        tvPop.setX(sbTem.getX1());

        // The client is built on the application context. This activity is registered as its
        // listener before initLocation starts it, so the very first fix reaches onReceiveLocation.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(this);
        //注册监听函数

        initLocation();
        // Each skyline layer is loaded by its drawable resource id through the shared image
        // loader. onDestroy releases these same three views.
        Config.getImageLoader().displayImage("drawable://" + R.drawable.skyline_back, ivBack, Config.img.options_baidu);
        Config.getImageLoader().displayImage("drawable://" + R.drawable.skyline_front, ivFront, Config.img.options_baidu);
        Config.getImageLoader().displayImage("drawable://" + R.drawable.skyline_mid, ivMid, Config.img.options_baidu);
        sbTem.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverts the mapping used in onCreate: progress 355 gives 35.5 − 12.1, about
                // 23.4, which Config.getDouble1 formats before "°" is appended.
                tvPop.setText(Config.getDouble1(progress / 10.0 - 12.1) + "°");
                tvPop.setX(sbTem.getX1());
                Mlog.e(sbTem.getX1() + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The upload is built from the screen state at tap time, not from values saved when the
        // options were chosen.
        rlFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CorrectUploadModel model = new CorrectUploadModel();
                // Strips the degree sign, so "23.4°" is sent as "23.4".
                model.setTempe(tvPop.getText().toString().trim().replace("°", ""));
                model.setContent("");
                model.setLongitude(longitude + "");
                model.setLatitude(latitude + "");
                model.setDatatime(DateUtils.getDate(new Date()));
                model.setWeather(weather);
                // With no option chosen, a toast prompts the user and the model built above is
                // discarded unsent.
                if ("".equals(weather)) {
                    Config.Toast("请选择天气");
                } else {
                    apiUserCorrectUpLoadRequest(model);
                }

            }
        });
    }


    /**
     * On KitKat and later, the system bars become translucent, the layout extends under them and
     * rlHead is shown. From Honeycomb up to KitKat, rlHead is hidden. Below Honeycomb neither
     * branch runs, and rlHead keeps the visibility set in the layout.
     */
    private void initHead() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                rlBg.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
                rlHead.setVisibility(View.VISIBLE);
            } else {
                rlHead.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The order in llList must match the case numbers in showChoose, and svSelectN and rlSelectedN
     * must sit at position N. Otherwise a tap would mark or label the wrong option.
     */
    private void initList() {
        llList = new ArrayList<>();
        llList.add(llQing);
        llList.add(llYin);
        llList.add(llDuoyun);
        llList.add(llWu);
        llList.add(llMai);
        llList.add(llXiaoyu);
        llList.add(llZhongyu);
        llList.add(llDayu);
        llList.add(llBaoyu);
        llList.add(llLeizhenyu);
        llList.add(llDongyu);
        llList.add(llXiaoxue);
        llList.add(llZhongxue);
        llList.add(llDaxue);
        llList.add(llBaoxue);
        llSvList = new ArrayList<>();
        llSvList.add(svSelect0);
        llSvList.add(svSelect1);
        llSvList.add(svSelect2);
        llSvList.add(svSelect3);
        llSvList.add(svSelect4);
        llSvList.add(svSelect5);
        llSvList.add(svSelect6);
        llSvList.add(svSelect7);
        llSvList.add(svSelect8);
        llSvList.add(svSelect9);
        llSvList.add(svSelect10);
        llSvList.add(svSelect11);
        llSvList.add(svSelect12);
        llSvList.add(svSelect13);
        llSvList.add(svSelect14);
        rlList = new ArrayList<>();
        rlList.add(rlSelected0);
        rlList.add(rlSelected1);
        rlList.add(rlSelected2);
        rlList.add(rlSelected3);
        rlList.add(rlSelected4);
        rlList.add(rlSelected5);
        rlList.add(rlSelected6);
        rlList.add(rlSelected7);
        rlList.add(rlSelected8);
        rlList.add(rlSelected9);
        rlList.add(rlSelected10);
        rlList.add(rlSelected11);
        rlList.add(rlSelected12);
        rlList.add(rlSelected13);
        rlList.add(rlSelected14);
    }

    /**
     * For j = 3, rlSelected3 becomes visible, the other fourteen markers are hidden and weather
     * takes the case 3 label. A j outside 0 to 14 hides every marker and leaves weather unchanged.
     */
    private void showChoose(int j) {
        for (int i = 0; i < rlList.size(); i++) {
            if (j == i) {
                rlList.get(j).setVisibility(View.VISIBLE);
                switch (j) {
                    case 0:
                        weather = "晴";
                        break;
                    case 1:
                        weather = "阴";
                        break;
                    case 2:
                        weather = "多云";
                        break;
                    case 3:
                        weather = "雾";
                        break;
                    case 4:
                        weather = "霾";
                        break;
                    case 5:
                        weather = "小雨";
                        break;
                    case 6:
                        weather = "中雨";
                        break;
                    case 7:
                        weather = "大雨";
                        break;
                    case 8:
                        weather = "暴雨";
                        break;
                    case 9:
                        weather = "雷阵雨";
                        break;
                    case 10:
                        weather = "冻雨";
                        break;
                    case 11:
                        weather = "小雪";
                        break;
                    case 12:
                        weather = "中雪";
                        break;
                    case 13:
                        weather = "大雪";
                        break;
                    case 14:
                        weather = "暴雪";
                        break;
                    default:
                        break;
                }
            } else {
                rlList.get(i).setVisibility(View.GONE);
            }
        }

    }

    /**
     * changeBg runs on every resume, not just the first one.
     */
    @Override
    public void onResume() {
        super.onResume();
        changeBg();
    }

    /**
     * Sets the buildings image, the rlBg and rlHead backgrounds and the highlight colour from
     * nowStatus. With no default case, a value matching none of the cases leaves all of these
     * untouched.
     */
    private void changeBg() {
        switch (nowStatus) {
            case "moring":
                ivBuddings.setImageResource(R.drawable.morningbuildings);
                rlBg.setBackgroundResource(R.drawable.bg_morning);
                rlHead.setBackgroundResource(R.drawable.bg_morning);
                setSelectColor(getResources().getColor(R.color.morning));
                break;
            case "dawn":
                ivBuddings.setImageResource(R.drawable.dawnbuildings);
                rlBg.setBackgroundResource(R.drawable.bg_dawn);
                rlHead.setBackgroundResource(R.drawable.bg_dawn);
                setSelectColor(getResources().getColor(R.color.dawn));
                break;
            case "noon":
                ivBuddings.setImageResource(R.drawable.noonbuildings);
                rlBg.setBackgroundResource(R.drawable.bg_noon);
                rlHead.setBackgroundResource(R.drawable.bg_noon);
                setSelectColor(getResources().getColor(R.color.noon));
                break;
            case "dusk":
                ivBuddings.setImageResource(R.drawable.duskbuildings);
                rlBg.setBackgroundResource(R.drawable.bg_dusk);
                rlHead.setBackgroundResource(R.drawable.bg_dusk);
                setSelectColor(getResources().getColor(R.color.dusk));
                break;
            case "nightfall":
                ivBuddings.setImageResource(R.drawable.nightfallbuildings);
                rlBg.setBackgroundResource(R.drawable.bg_nightfall);
                rlHead.setBackgroundResource(R.drawable.bg_nightfall);
                // Unlike the other cases, this one parses a hex string instead of reading a colour
                // resource.
                setSelectColor(Color.parseColor("#AF8073"));
                break;
            case "night":
                ivBuddings.setImageResource(R.drawable.nightbuildings);
                rlBg.setBackgroundResource(R.drawable.bg_night);
                rlHead.setBackgroundResource(R.drawable.bg_night);
                setSelectColor(getResources().getColor(R.color.night));
                break;
        }
    }

    /**
     * The same ARGB value goes to every SelectBgView.
     */
    private void setSelectColor(int color) {
        for (int i = 0; i < llSvList.size(); i++) {
            llSvList.get(i).setColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the three images loaded in onCreate and stops the location updates before the
        // activity tears down.
        Config.clearImgMemory(ivBack);
        Config.clearImgMemory(ivFront);
        Config.clearImgMemory(ivMid);
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * Only the first key-down of a back press (repeat count 0) closes the screen, so repeats from
     * a held key are ignored. The method returns false for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_down_in,
                    R.anim.push_down_out);
        }
        return false;
    }

    /**
     * Copies the model's six values into parameters under fixed keys. The outcome arrives only
     * through the callback below.
     */
    public void apiUserCorrectUpLoadRequest(CorrectUploadModel model) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("tempe", model.getTempe());
        maps.put("longitude", model.getLongitude());
        maps.put("latitude", model.getLatitude());
        maps.put("datatime", model.getDatatime());
        maps.put("weather", model.getWeather());
        maps.put("content", model.getContent());
        new UrlTask().apiUserCorrectUpLoad(Request.Method.POST, maps,
                new UrlTask.CallBack() {
                    @Override
                    public void callBackSucess(String str) {
                        Mlog.e("str" + str);
                        try {
                            // Only a "status" of "success" shows the toast and closes the screen
                            // 2000 ms later. Any other status just logs mesg.
                            JSONObject jsonObject = new JSONObject(str);
                            String mesg = (String) jsonObject.get("mesg");
                            String status = (String) jsonObject.get("status");
                            if ("success".equals(status)) {
                                Config.Toast("发布成功！");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 2000);
                            }
                            Mlog.e(mesg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Mlog.e("请求成功");
                    }

                    @Override
                    public void callBackError(String str) {
                        // Failures are only logged and the screen stays open.
                        Mlog.e("请求失败:" + str);
                    }
                }
        );
    }

    /**
     * The 1000 ms scan span keeps fixes arriving repeatedly. bd09ll sets the coordinate system
     * that latitude and longitude end up holding.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setScanSpan(1000);
        //可选，设置发起定位请求的间隔，int类型，单位ms

        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息

        option.setOpenGps(true);
        //可选，设置是否使用gps

        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到

        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到

        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候杀死定位SDK的服务进程

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集CRASH信息

        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果

        mLocationClient.setLocOption(option);

        // Starting after setLocOption means the first request already uses these options.
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each fix overwrites both values, so an upload always carries the latest fix received.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }
}
