/*
 * Shows a humidity reading passed in through the arguments and charts its history below it.
 * onCreateView binds the views, adds a chart inflated from its own layout and sets five time
 * labels. onResume starts a new history request each time the page comes back. apiHistoryRequest
 * builds the chart from the reply, or puts a message in the loading text, and the pressure and UV
 * pages call it with their own key and color.
 */
package com.cymera.weather.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.RandomUtils;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.widget.MBlackTextView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Humidity page: the current reading (argument "str", "-" when there is none) and its 24 h history
 * for the user given to the constructor (argument "flag" true, a friend) or for the logged-in user
 * ("flag" false).
 */
public class EnvironmentHumidityFragment extends BaseFragment {
    @Bind(R.id.layout_bg)
    RelativeLayout layoutBg;
    @Bind(R.id.txt_humidity)
    MBlackTextView txtHumidity;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.humidty_time1)
    TextView humidtyTime1;
    @Bind(R.id.humidty_time2)
    TextView humidtyTime2;
    @Bind(R.id.humidty_time3)
    TextView humidtyTime3;
    @Bind(R.id.humidty_time4)
    TextView humidtyTime4;
    @Bind(R.id.humidty_time5)
    TextView humidtyTime5;
    @Bind(R.id.tv_loading)
    MBlackTextView tvLoading;
    @Bind(R.id.txt_fuhao)
    MBlackTextView txtFuhao;
    private LineChartView chart;
    /**
     * Id whose history is charted when the "flag" argument is true; it stays "" when the
     * no-argument constructor is used.
     */
    private String mId = "";

    public EnvironmentHumidityFragment() {
    }

    public EnvironmentHumidityFragment(String id) {
        this.mId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environment_humidity, parent, false);
        ButterKnife.bind(this, view);
        // The chart comes from its own layout and is added into container, so it sits inside this
        // page's view.
        chart = (LineChartView) inflater.inflate(R.layout.fragment_line_chart, container, false);
        container.addView(chart);
        // Passes 24, 18, 12, 6 and 0 to RandomUtils.timeWrite for humidtyTime1 through
        // humidtyTime5 in that order.
        RandomUtils.timeWrite(24, humidtyTime1);
        RandomUtils.timeWrite(18, humidtyTime2);
        RandomUtils.timeWrite(12, humidtyTime3);
        RandomUtils.timeWrite(6, humidtyTime4);
        RandomUtils.timeWrite(0, humidtyTime5);
        String humidity = getArguments().getString("str");
        // An absent, empty or "-" reading hides the unit sign and shows "-"; a null argument also
        // becomes "-".
        if ("-".equals(humidity) || TextUtils.isEmpty(humidity)) {
            txtFuhao.setVisibility(View.INVISIBLE);
            humidity = "-";
        }
        txtHumidity.setText(humidity);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvLoading.setVisibility(View.VISIBLE);
        // flag true uses the id given to the constructor; flag false uses the stored logged-in
        // user id.
        apiHistoryRequest(this, getArguments().getBoolean("flag") ? mId : Config.sp.getUserid(), "humi",
                Color.parseColor("#4FC3F7"), tvLoading, chart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Draws one reading (key of the env/history items) of the user's last 24 h, leaving out the
     * hours with usefulness 0; none left gives "暂无历史数据". Also used by the pressure and UV
     * pages. A reply that comes after the page's view is gone is dropped.
     */
    static void apiHistoryRequest(final Fragment page, String userId, final String key, final int color,
                                  final TextView tvLoading, final LineChartView chart) {
        new UrlTask().apideviceDataHistory(Request.Method.GET, userId, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                // The reply can arrive after onDestroyView, and this check keeps it from touching
                // views of a page that is gone.
                if (page.getView() == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    List<PointValue> values = new ArrayList<PointValue>();
                    // The x value is the item's index in the reply, not a count of kept points, so
                    // hours that are left out leave gaps. If items 0 and 2 are kept, the points
                    // are at x 0 and x 2.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        // getInt and getDouble throw JSONException when usefulness or the key is
                        // missing or not a number, which ends the whole parse in the failure text.
                        if (item.getInt("usefulness") != 0) {
                            values.add(new PointValue(i, (float) item.getDouble(key)));
                        }
                    }
                    if (values.isEmpty()) {
                        // Hides the chart but leaves the loading text visible to carry the
                        // message.
                        chart.setVisibility(View.INVISIBLE);
                        tvLoading.setText("暂无历史数据");
                        return;
                    }
                    Line line = new Line(values);
                    line.setColor(color);
                    line.setHasLabels(true);
                    List<Line> lines = new ArrayList<Line>();
                    lines.add(line);
                    // One line in the caller's color, with a value label on each point.
                    chart.setLineChartData(new LineChartData(lines));
                    chart.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // Reached when the reply is not a JSON array or an item lacks a field; the
                    // chart is left as it was.
                    tvLoading.setText("历史数据请求失败");
                }
            }

            @Override
            public void callBackError(String str) {
                // Same guard as on success: nothing is touched once the page's view is gone.
                if (page.getView() != null) {
                    tvLoading.setText("历史数据请求失败");
                }
            }
        });
    }
}
