/*
 * Shows a map of districts, finds out which of them currently have weather alarms, and makes a
 * marker image visible over each such district so a tap can open that district's alarm details.
 * onCreate binds the views, starts the alarm request and then registers click listeners; the
 * request's success callback parses the response into the shared map from district name to alarm
 * list and the list arraytQu of district names, then calls vis() to reveal markers. The click
 * listeners read map only when tapped, so a tap before the response has been handled finds no
 * entry and does nothing. Dialog builds and shows the popup from the first alarm in a district's
 * list.
 */
package com.cymera.weather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.WeatherAlarmModel;
import com.cymera.weather.widget.HeaderView;
import com.cymera.weather.widget.dialog.WarnningDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWeatherWornActivity extends BaseActivity {
    @Bind(R.id.headView1)
    HeaderView headView1;
    @Bind(R.id.iv_yangpu)
    ImageView ivYangpu;
    @Bind(R.id.iv_hongkou)
    ImageView ivHongkou;
    @Bind(R.id.iv_jingan)
    ImageView ivJingan;
    @Bind(R.id.iv_putuo)
    ImageView ivPutuo;
    @Bind(R.id.iv_changning)
    ImageView ivChangning;
    @Bind(R.id.iv_xuhui)
    ImageView ivXuhui;
    @Bind(R.id.iv_minhang)
    ImageView ivMinhang;
    @Bind(R.id.iv_qingpu)
    ImageView ivQingpu;
    @Bind(R.id.iv_songjiang)
    ImageView ivSongjiang;
    @Bind(R.id.iv_jinshan)
    ImageView ivJinshan;
    @Bind(R.id.iv_fengxian)
    ImageView ivFengxian;
    @Bind(R.id.iv_nanhui)
    ImageView ivNanhui;
    @Bind(R.id.iv_pudongxin)
    ImageView ivPudongxin;
    @Bind(R.id.iv_jiading)
    ImageView ivJiading;
    @Bind(R.id.iv_baoshan)
    ImageView ivBaoshan;
    @Bind(R.id.iv_chongming)
    ImageView ivChongming;
    @Bind(R.id.image)
    ScrollView image;


    /**
     * Keyed by the exact district name text taken from an alarm's "unit" field; the click
     * listeners look it up with fixed district names, so an entry is found only when the server
     * text matches those names exactly.
     */
    HashMap<String, List<WeatherAlarmModel>> map = new HashMap<>();
    /**
     * Shared scratch field that both request callbacks overwrite with the most recently parsed
     * alarm list; the value that lasts is whatever was parsed last.
     */
    List<WeatherAlarmModel> model;

    @Bind(R.id.tv_1)
    TextView tv1;

    private String areas;
    /**
     * Raw list of district names that have alarms, filled in response order by apiHasAlarmRequest
     * and read by vis(); a district can appear more than once if the response lists it twice.
     */
    private ArrayList arraytQu;
    /**
     * Marker views in the order given by initList; a marker's position in this list is the number
     * the click switch in onCreate matches on.
     */
    List<ImageView> ivList = new ArrayList<>();
    @Bind(R.id.iv_huangpu)
    ImageView ivHuangPu;


    /**
     * The order matters: ButterKnife.bind must run after setContentView so the view ids resolve,
     * and the request is started before initList because its result is only applied later in a
     * callback, while the listeners read map at click time rather than at registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_weather_worn);
        ButterKnife.bind(this);
        arraytQu = new ArrayList();
        apiHasAlarmRequest();
        initList();
        // Each listener captures its own index in finalI; for example, the third entry (index 2)
        // is ivXuhui, so its tap goes to case 2, which reads the "徐汇" entry. An index with no case
        // falls to default and the tap does nothing.
        for (int i = 0; i < ivList.size(); i++) {
            final int finalI = i;
            ivList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (finalI) {
                        case 0: //黄浦
                            List<WeatherAlarmModel> mlist = map.get("黄浦");
                            // Only the first alarm of a district's list is shown; the null check
                            // covers districts that had no alarms or whose response had not yet
                            // arrived.
                            if (mlist != null && mlist.get(0) != null) {
                                Dialog(mlist.get(0));
                            }
                            break;
                        case 1: //浦东
                            List<WeatherAlarmModel> mlist1 = map.get("浦东");
                            if (mlist1 != null && mlist1.get(0) != null) {
                                Dialog(mlist1.get(0));
                            }
                            break;
                        case 2: //徐汇
                            List<WeatherAlarmModel> mlist2 = map.get("徐汇");
                            if (mlist2 != null && mlist2.get(0) != null) {
                                Dialog(mlist2.get(0));
                            }
                            break;
                        case 3: // 长宁
                            List<WeatherAlarmModel> mlist3 = map.get("长宁");
                            if (mlist3 != null && mlist3.get(0) != null) {
                                Dialog(mlist3.get(0));
                            }
                            break;
                        case 4: // 静安
                            List<WeatherAlarmModel> mlist4 = map.get("静安");
                            if (mlist4 != null && mlist4.get(0) != null) {
                                Dialog(mlist4.get(0));
                            }
                            break;
                        case 5: // 普陀
                            List<WeatherAlarmModel> mlist5 = map.get("普陀");
                            if (mlist5 != null && mlist5.get(0) != null) {
                                Dialog(mlist5.get(0));
                            }
                            break;
                        case 6: // 虹口
                            List<WeatherAlarmModel> mlist6 = map.get("虹口");
                            if (mlist6 != null && mlist6.get(0) != null) {
                                Dialog(mlist6.get(0));
                            }
                            break;
                        case 7: // 杨浦
                            List<WeatherAlarmModel> mlist7 = map.get("杨浦");
                            if (mlist7 != null && mlist7.get(0) != null) {
                                Dialog(mlist7.get(0));
                            }
                            break;
                        case 8: //闵行
                            List<WeatherAlarmModel> mlist8 = map.get("闵行");
                            if (mlist8 != null && mlist8.get(0) != null) {
                                Dialog(mlist8.get(0));
                            }
                            break;
                        case 9: //宝山
                            List<WeatherAlarmModel> mlist9 = map.get("宝山");
                            if (mlist9 != null && mlist9.get(0) != null) {
                                Dialog(mlist9.get(0));
                            }
                            break;
                        case 10: //嘉定
                            List<WeatherAlarmModel> mlist10 = map.get("嘉定");
                            if (mlist10 != null && mlist10.get(0) != null) {
                                Dialog(mlist10.get(0));
                            }
                            break;
                        case 11: //金山
                            List<WeatherAlarmModel> mlist11 = map.get("金山");
                            if (mlist11 != null && mlist11.get(0) != null) {
                                Dialog(mlist11.get(0));
                            }
                            break;
                        case 12: //松江
                            List<WeatherAlarmModel> mlist12 = map.get("松江");
                            if (mlist12 != null && mlist12.get(0) != null) {
                                Dialog(mlist12.get(0));
                            }
                            break;
                        case 13: //青浦
                            List<WeatherAlarmModel> mlist13 = map.get("青浦");
                            if (mlist13 != null && mlist13.get(0) != null) {
                                Dialog(mlist13.get(0));
                            }
                            break;
                        case 14: //奉贤
                            List<WeatherAlarmModel> mlist14 = map.get("奉贤");
                            if (mlist14 != null && mlist14.get(0) != null) {
                                Dialog(mlist14.get(0));
                            }
                            break;
                        case 15: //崇明
                            List<WeatherAlarmModel> mlist15 = map.get("崇明");
                            if (mlist15 != null && mlist15.get(0) != null) {
                                Dialog(mlist15.get(0));
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        }

    }

    /**
     * Fills ivList in the order the click switch expects, so reordering these lines changes which
     * district's alarm each marker opens.
     */
    private void initList() {
        ivList.add(ivHuangPu);
        ivList.add(ivPudongxin);
        ivList.add(ivXuhui);
        ivList.add(ivChangning);
        ivList.add(ivJingan);
        ivList.add(ivPutuo);
        ivList.add(ivHongkou);
        ivList.add(ivYangpu);
        ivList.add(ivMinhang);
        ivList.add(ivBaoshan);
        ivList.add(ivJiading);
        ivList.add(ivJinshan);
        ivList.add(ivSongjiang);
        ivList.add(ivQingpu);
        ivList.add(ivFengxian);
        ivList.add(ivChongming);
        ivList.add(ivNanhui);
    }

    /**
     * Requests alarms for a single area and, when the "data" array parses, stores the resulting
     * list in map under the same area string that was passed in, replacing any earlier list for
     * it. A parse failure is printed and the map is left unchanged; the raw result is logged
     * either way.
     */
    public void apiWeatherAlarmRequest(final String area) {
        UrlTask task = new UrlTask();
        task.apiWeatherAlarm(Request.Method.GET, area, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = (JSONArray) jsonObject.get("data");

                    model = Config.gson.fromJson(array.toString(), new TypeToken<List<WeatherAlarmModel>>() {
                    }.getType());
                    if (model != null) {
                        map.put(area, model);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e(area + "预警请求???" + result);
            }

            @Override
            public void callBackError(String error) {
                Mlog.e("请求失败:" + error);

            }
        });
    }

    /**
     * Fetches the alarm summary for all districts, fills map and arraytQu from it, then calls
     * vis() to reveal the markers. The work is done only when the "msg" field equals the empty
     * string; otherwise nothing is added, but vis() still runs over whatever arraytQu already
     * holds.
     */
    public void apiHasAlarmRequest() {

        UrlTask task = new UrlTask();
        task.apiHasAlarm(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String result) {
                Mlog.e("是否有预警信息str???" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = (String) jsonObject.get("msg");
                    if ("".equals(status)) {
                        String data = jsonObject.getString("data");
                        // The value is not kept, but getString throws JSONException if "count" is
                        // missing, which skips the whole loop.
                        jsonObject.getString("count");
                        JSONArray jsonArray = new JSONArray(data);
                        Mlog.e("Home data " + data);
                        Mlog.e(" jsonObject1" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data1 = jsonArray.getJSONObject(i);

                            Mlog.e(" i= " + i);
                            Mlog.e(" data1" + data1);

                            // Each entry of "data" must have an "alarms" array; if one is missing,
                            // the exception ends the loop, yet districts recorded from earlier
                            // entries stay in map and arraytQu.
                            JSONArray alarms = data1.getJSONArray("alarms");
                            Mlog.e("alarms: " + alarms);

                            // 地区预警
                            if (alarms.length() != 0) {
                                // The district name comes only from the first alarm, and the whole
                                // alarms array is then stored under it; for example, an entry
                                // whose first alarm has unit "徐汇" puts its list under map key "徐汇"
                                // and adds "徐汇" to arraytQu, which later makes ivXuhui visible.
                                JSONObject info = alarms.getJSONObject(0);
                                Mlog.e("地区预警信息: " + info);

                                String district = info.getString("unit");
                                model = Config.gson.fromJson(alarms.toString(), new TypeToken<List<WeatherAlarmModel>>() {
                                }.getType());

                                if (model != null) {
                                    map.put(district, model);
                                }
                                arraytQu.add(district);

                            }
                        }
                        Mlog.e("有预警的地区有哪些???" + arraytQu);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("有预警地区长度???" + arraytQu.size());
                // Called outside the try block, so the markers for districts parsed before any
                // JSON error are still shown.
                vis();
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String error) {
                Mlog.e("请求失败:" + error);
            }
        });
    }

    /**
     * Copies only the present fields of the alarm into a new dialog: content is indented with five
     * spaces, the image address is built from img_name, and image and publish time are skipped
     * when null or empty. The close listener is attached after show(), and the dialog is dismissed
     * only through it.
     */
    public void Dialog(WeatherAlarmModel model) {
        final WarnningDialog warnningDialog = new WarnningDialog(instance, R.style.transparentFrameWindowStyle);
        if (model.getContent() != null) {
            warnningDialog.setContent("     " + model.getContent());
        }
        if (model.getType() != null) {
            warnningDialog.setType(model.getType());
        }
        if (!(model.getImg_name() == null || "".equals(model.getImg_name()))) {
            warnningDialog.setImg("http://www.weather.example:8083/v1/alarm/img?img_name=" + model.getImg_name());
        }
        if (!(model.getPublishtime() == null || "".equals(model.getPublishtime()))) {
            warnningDialog.setTime(model.getPublishtime());
        }
        warnningDialog.show();
        warnningDialog.setCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warnningDialog.dismiss();
            }
        });

    }

    /**
     * Turns district names into visible markers; names that match no case are ignored, and markers
     * are only ever made visible here, never hidden again.
     */
    public void vis() {
        for (int i = 0; i < arraytQu.size(); i++) {
            String strQu = "" + arraytQu.get(i);
            Mlog.e("有预警地区查询???" + strQu);

            // Switching on strings compares them with equals, so the case labels must match the
            // "unit" text in the response exactly, including the characters used.
            switch (strQu) {
                case "黄浦":
                    ivHuangPu.setVisibility(View.VISIBLE);
                    break;
                case "浦东":
                    ivPudongxin.setVisibility(View.VISIBLE);
                    break;
                case "徐汇":
                    ivXuhui.setVisibility(View.VISIBLE);
                    break;
                case "长宁":
                    ivChangning.setVisibility(View.VISIBLE);
                    break;
                case "静安":
                    ivJingan.setVisibility(View.VISIBLE);
                    break;
                case "普陀":
                    ivPutuo.setVisibility(View.VISIBLE);
                    break;
                case "虹口":
                    ivHongkou.setVisibility(View.VISIBLE);
                    break;
                case "杨浦":
                    ivYangpu.setVisibility(View.VISIBLE);
                    break;
                case "闵行":
                    ivMinhang.setVisibility(View.VISIBLE);
                    break;
                case "宝山":
                    ivBaoshan.setVisibility(View.VISIBLE);
                    break;

                case "嘉定":
                    ivJiading.setVisibility(View.VISIBLE);
                    break;
                case "金山":
                    ivJinshan.setVisibility(View.VISIBLE);
                    break;
                case "松江":
                    ivSongjiang.setVisibility(View.VISIBLE);
                    break;
                case "青浦":
                    ivQingpu.setVisibility(View.VISIBLE);
                    break;
                case "奉贤":
                    ivFengxian.setVisibility(View.VISIBLE);
                    break;
                case "崇明":
                    ivChongming.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;

            }
        }

    }
}
