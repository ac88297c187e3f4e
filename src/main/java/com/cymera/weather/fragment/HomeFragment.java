/*
 * Builds the home page. On view creation it wires the report and alarm buttons, applies the
 * background for the time of day, starts a single location request and fetches the forecast. The
 * location callback stores longitude and latitude and then requests the current weather there; the
 * temperature in that reply fills the temperature text and is kept in temp for the report screen.
 * changeBg reads MainActivity.getNowStatus() and is public, so it can be run again once the view
 * exists.
 */
package com.cymera.weather.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.activity.HomeWeatherForbidActivity;
import com.cymera.weather.activity.HomeWeatherWornActivity;
import com.cymera.weather.activity.MainActivity;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.WeatherForcastModel;
import com.cymera.weather.volley.requestmodel.WeatherRealTimeJWModel;
import com.cymera.weather.widget.WeatherDateLayout;
import com.zallavex.lesscode.core.ViewLess;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: 定位, 当前温度, 十天天气, 背景随时段(MainActivity.getNowStatus())变化
 */
public class HomeFragment extends BaseFragment implements BDLocationListener {

    /**
     * Root view, kept so that changeBg can tell whether onCreateView has run and can set the
     * background on it.
     */
    private View view;
    private TextView txtTemp;
    private WeatherDateLayout dateLayout;
    //当前温度, 发布页的初始值
    private double temp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        txtTemp = ViewLess.$(view, R.id.home_temp);
        dateLayout = ViewLess.$(view, R.id.home_days);
        //发布天气
        ViewLess.$(view, R.id.home_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeWeatherForbidActivity.class);
                // Passes the last temperature received, or 0 if no current-weather reply with a
                // temperature has arrived yet.
                intent.putExtra("temp", temp);
                intent.putExtra("nowStatus", MainActivity.getNowStatus());
                startActivity(intent);
            }
        });
        //预警
        ViewLess.$(view, R.id.home_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeWeatherWornActivity.class));
            }
        });
        // Runs after view is assigned; otherwise changeBg would return without doing anything.
        changeBg();

        // Built on the application context rather than the activity.
        LocationClient mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        //不设扫描间隔: 只定位一次
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        // start returns at once and the result arrives later in onReceiveLocation, so the forecast
        // request below does not wait for it.
        mLocationClient.start();

        apiForecastRequest();
        return view;
    }

    /**
     * 定位结果存入 Config.sp (JD 经度, WD 纬度, 城市页读取), 再请求当地的当前天气
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // "" + double gives Java's decimal text, so 116.4 becomes "116.4". The stored strings are
        // the same ones passed to the request.
        Config.sp.setJD("" + location.getLongitude());
        Config.sp.setWD("" + location.getLatitude());
        apiWeatherRequest("" + location.getLongitude(), "" + location.getLatitude());
    }

    /**
     * 按时段换背景和状态栏颜色; 视图还没创建时不做
     */
    public void changeBg() {
        if (view == null) {
            return;
        }
        int bg;
        int color;
        // Any value other than the five cases gets the night background and color.
        switch (MainActivity.getNowStatus()) {
            case "dawn":
                bg = R.drawable.bg_dawn;
                color = R.color.dawn;
                break;
            case "moring":
                bg = R.drawable.bg_morning;
                color = R.color.morning;
                break;
            case "noon":
                bg = R.drawable.bg_noon;
                color = R.color.noon;
                break;
            case "dusk":
                bg = R.drawable.bg_dusk;
                color = R.color.dusk;
                break;
            case "nightfall":
                bg = R.drawable.bg_nightfall;
                color = R.color.nightfall;
                break;
            default:
                bg = R.drawable.bg_night;
                color = R.color.night;
                break;
        }
        view.setBackgroundResource(bg);
        // The status bar color is set only when the host is MainActivity; any other host still
        // gets the background.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setColor(color);
        }
    }

    //当前天气
    private void apiWeatherRequest(String lon, String lat) {
        new UrlTask().apiWeatherJW(Request.Method.GET, lon, lat, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                WeatherRealTimeJWModel model = Config.gson.fromJson(str, WeatherRealTimeJWModel.class);
                // A reply without data or without tempe leaves temp and the text unchanged.
                if (model.getData() != null && model.getData().getTempe() != null) {
                    temp = Double.parseDouble(model.getData().getTempe());
                    // Shown to one decimal place with a degree sign: 21.36 becomes "21.4°".
                    txtTemp.setText(Config.getDouble1(temp) + "°");
                }
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    //十天天气
    private void apiForecastRequest() {
        new UrlTask().apiWeatherForecast(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                try {
                    JSONObject obj = new JSONObject(str);
                    // The list sits under the reply's "data" key, and Gson needs the TypeToken to
                    // build a typed List.
                    List<WeatherForcastModel> list = Config.gson.fromJson(obj.getString("data"),
                            new TypeToken<List<WeatherForcastModel>>() {
                            }.getType());
                    ArrayList<String> weathers = new ArrayList<>();
                    // Takes at most the first ten entries in reply order; a shorter reply gives a
                    // shorter list.
                    for (int i = 0; i < list.size() && i < 10; i++) {
                        weathers.add(list.get(i).getWeather());
                    }
                    dateLayout.setWheaherData(weathers);
                } catch (JSONException e) {
                    // A reply without "data" is only logged, and the day row stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }
}
