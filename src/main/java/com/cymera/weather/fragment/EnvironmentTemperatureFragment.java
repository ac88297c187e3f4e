/*
 * Shows a current temperature and a line chart of recent temperature history, loaded from the
 * network for a device or a friend. onCreateView binds the views, sizes the background, writes
 * five time labels, attaches the nested chart fragment and reads the "str" and "flag" arguments.
 * onResume shows the loading text and sends requests chosen by flag. The history reply fills row 0
 * of the chart fragment's randomNumbersTab and then calls its start(), which builds the chart.
 * Because the callbacks reach into placeholderFragment.chart, the child fragment's view must exist
 * before a reply arrives.
 */
package com.cymera.weather.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.utils.RandomUtils;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.widget.MBlackTextView;
import com.zallavex.lesscode.core.DisplayLess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentTemperatureFragment extends BaseFragment {
    @Bind(R.id.layout_bg)
    RelativeLayout layoutBg;
    /**
     * Holds one entry per chart point, copied from the flags that RandomUtils.arryData produces
     * for the latest history reply.
     */
    private boolean[] arr;

    /**
     * A placeholder fragment containing a line chart view.
     */
    public static class PlaceholderFragment extends Fragment {
        private LineChartView chart;
        private LineChartData data;
        private int numberOfLines = 1;
        private int maxNumberOfLines = 4;
        /**
         * The chart's x positions run from 0 to 25. The history callback copies exactly this many
         * values and flags, so its lists must be at least this long.
         */
        private int numberOfPoints = 26;

        private float max = 100;
        private float min = 0;
        /**
         * One row per possible line, at most four, and 26 columns. The outer fragment writes only
         * row 0, so any other line drawn would show zeros.
         */
        float[][] randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];

        private boolean hasAxes = true;
        private boolean hasAxesNames = true;
        private boolean hasLines = true;
        private boolean hasPoints = true;
        private ValueShape shape = ValueShape.CIRCLE;
        private boolean isFilled = false;
        private boolean hasLabels = false;
        private boolean isCubic = false;
        private boolean hasLabelForSelected = false;
        private boolean pointsHaveDifferentColor;

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // chart is assigned only here. start() and the outer fragment's callbacks dereference
            // it, so they need this view to have been created first.
            View rootView = inflater.inflate(R.layout.fragment_line_chart, container, false);
            chart = (LineChartView) rootView.findViewById(R.id.chart);
            chart.setOnValueTouchListener(new ValueTouchListener());
            return rootView;
        }

        /**
         * Restores every display flag to its default, switches value selection back off and
         * reapplies the fixed viewport.
         */
        private void reset() {
            numberOfLines = 1;

            hasAxes = true;
            hasAxesNames = true;
            hasLines = true;
            hasPoints = true;
            shape = ValueShape.CIRCLE;
            isFilled = false;
            hasLabels = false;
            isCubic = false;
            hasLabelForSelected = false;
            pointsHaveDifferentColor = false;

            chart.setValueSelectionEnabled(hasLabelForSelected);
            resetViewport();
        }

        private void resetViewport() {
            // Fixed viewport: height range (-17,45), half a point trimmed on each side
            final Viewport v = new Viewport(chart.getMaximumViewport());
            v.bottom = -17;
            v.top = 45;
            v.left = 0.5f;
            // With 26 points, right is 24.5 and left is 0.5. Points 1 to 24 are fully inside,
            // while the line runs off both edges toward points 0 and 25.
            v.right = numberOfPoints - 1 - 0.5f;
            chart.setMaximumViewport(v);
            chart.setCurrentViewport(v);
        }

        /**
         * Rebuilds the whole chart data from randomNumbersTab and the current flags: one Line for
         * each of numberOfLines rows, with each point's x equal to its index. Every toggle method
         * below works by flipping a flag and calling this method.
         */
        private void generateData() {
            List<Line> lines = new ArrayList<Line>();
            for (int i = 0; i < numberOfLines; ++i) {
                List<PointValue> values = new ArrayList<PointValue>();
                for (int j = 0; j < numberOfPoints; ++j) {
                    values.add(new PointValue(j, randomNumbersTab[i][j]));
                }

                Line line = new Line(values);
                // The point at index 0 starts out checked. ValueTouchListener later moves the
                // check to whichever index is touched.
                line.getValues().get(0).setIsCheck(true);
                line.setColor(Color.parseColor("#FFBD5F"));
                line.setShape(shape);
                line.setCubic(isCubic);
                line.pointEnd = "°";
                line.setFilled(isFilled);
                line.setHasLabels(hasLabels);
                line.setHasLabelsOnlyForSelected(hasLabelForSelected);
                line.setHasLines(hasLines);
                line.setHasPoints(hasPoints);
                if (pointsHaveDifferentColor) {
                    line.setPointColor(ChartUtils.COLORS[(i + 1) % ChartUtils.COLORS.length]);
                }
                lines.add(line);
            }

            data = new LineChartData(lines);

            if (hasAxes) {
                Axis axisX = new Axis();
                Axis axisY = new Axis().setHasLines(true);
                if (hasAxesNames) {
                    axisX.setName("Axis X");
                    axisY.setName("Axis Y");
                }
                data.setAxisXBottom(axisX);
                data.setAxisYLeft(axisY);
            } else {
                data.setAxisXBottom(null);
                data.setAxisYLeft(null);
            }

            // The filled area, which start() turns on, then reaches the bottom of the chart
            // instead of stopping at 0. This matters because the viewport goes down to -17.
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            // Replaces any earlier data object. A point check set through the previous data is
            // lost, and the new one starts again at index 0.
            chart.setLineChartData(data);

        }

        /**
         * The cap of four matches the number of rows in randomNumbersTab. A fifth line would index
         * a row that does not exist.
         */
        private void addLineToData() {
            if (data.getLines().size() >= maxNumberOfLines) {
                Toast.makeText(getActivity(), "Samples app uses max 4 lines!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                ++numberOfLines;
            }

            generateData();
        }

        private void toggleLines() {
            hasLines = !hasLines;
            generateData();
        }

        private void togglePoints() {
            hasPoints = !hasPoints;

            generateData();
        }

        private void toggleCubic() {
            isCubic = !isCubic;

            generateData();

            if (isCubic) {
                // Cubic lines: viewport from a little below min up to max
                final Viewport v = new Viewport(chart.getMaximumViewport());
                v.bottom = -5 + min;
                v.top = max;
                chart.setMaximumViewport(v);
                chart.setCurrentViewportWithAnimation(v);
            } else {
                // If not cubic restore viewport to  0-100 range.
                final Viewport v = new Viewport(chart.getMaximumViewport());
                v.bottom = 0;
                v.top = 100;

                // The maximum viewport is applied once the viewport animation has finished.
                chart.setViewportAnimationListener(new ChartAnimationListener() {

                    @Override
                    public void onAnimationStarted() {

                    }

                    @Override
                    public void onAnimationFinished() {
                        chart.setMaximumViewport(v);

                        // And unregister listener
                        chart.setViewportAnimationListener(null);
                    }
                });
                chart.setCurrentViewportWithAnimation(v);
            }
        }

        private void toggleFilled() {
            isFilled = !isFilled;

            generateData();
        }

        private void togglePointColor() {
            pointsHaveDifferentColor = !pointsHaveDifferentColor;

            generateData();
        }

        private void setCircles() {
            shape = ValueShape.CIRCLE;

            generateData();
        }

        private void setSquares() {
            shape = ValueShape.SQUARE;

            generateData();
        }

        private void setDiamonds() {
            shape = ValueShape.DIAMOND;

            generateData();
        }

        /**
         * Labels on every point and labels only on the selected point are kept exclusive here:
         * turning labels on switches selection off.
         */
        private void toggleLabels() {
            hasLabels = !hasLabels;

            if (hasLabels) {
                hasLabelForSelected = false;
                chart.setValueSelectionEnabled(hasLabelForSelected);
            }

            generateData();
        }

        /**
         * Called by the outer fragment once row 0 holds fresh history. It sets its own display
         * flags rather than using the toggles, so labels for all points and for the selected point
         * are both on.
         */
        public void start() {
            try {
                chart.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            hasAxes = false;

            hasPoints = true;
            isFilled = true;
            isCubic = true;
            hasLabels = true;
            chart.setValueSelectionEnabled(true);
            chart.setZoomEnabled(false);
            hasLabelForSelected = true;

            generateData();

            // Automatic viewport calculation is switched off only after the data is set.
            // resetViewport then pins the range to -17..45 and x 0.5..24.5, and later data changes
            // keep that range.
            chart.setViewportCalculationEnabled(false);
            resetViewport();
        }

        /**
         * Mirrors toggleLabels: turning on labels for the selected point turns off labels for all
         * points.
         */
        private void toggleLabelForSelected() {
            hasLabelForSelected = !hasLabelForSelected;

            chart.setValueSelectionEnabled(hasLabelForSelected);

            if (hasLabelForSelected) {
                hasLabels = false;
            }

            generateData();
        }

        private void toggleAxes() {
            hasAxes = !hasAxes;

            generateData();
        }

        private void toggleAxesNames() {
            hasAxesNames = !hasAxesNames;

            generateData();
        }

        /**
         * Sets a random Y target (0-100) for every point of the current data.
         */
        private void prepareDataAnimation() {
            for (Line line : data.getLines()) {
                for (PointValue value : line.getValues()) {
                    value.setTarget(value.getX(), (float) Math.random() * 100);
                }
            }
        }

        /**
         * Moves the single checked mark to the touched index. Example: touching pointIndex 5 sets
         * the check on point 5 of every line and clears it everywhere else, including the initial
         * mark on index 0. invalidate then redraws the chart with the new mark.
         */
        private class ValueTouchListener implements LineChartOnValueSelectListener {

            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                Mlog.e("点击的值为" + value);
                for (int i = 0; i < data.getLines().size(); i++) {
                    for (int j = 0; j < data.getLines().get(i).getValues().size(); j++) {
                        if (pointIndex == j) {
                            data.getLines().get(i).getValues().get(j).setIsCheck(true);
                        } else {
                            data.getLines().get(i).getValues().get(j).setIsCheck(false);
                        }
                    }
                }
                chart.invalidate();

            }

            @Override
            public void onValueDeselected() {

            }

        }

    }

    @Bind(R.id.img2)
    ImageView img2;

    /**
     * Set to a new instance on each view creation. After a restore it is pointed at the fragment
     * that the child fragment manager brought back.
     */
    PlaceholderFragment placeholderFragment;
    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.txt_temperature)
    MBlackTextView txtTemperature;

    @Bind(R.id.temperature_time1)
    TextView temperatureTime1;
    @Bind(R.id.temperature_time2)
    TextView temperatureTime2;
    @Bind(R.id.temperature_time3)
    TextView temperatureTime3;
    @Bind(R.id.temperature_time4)
    TextView temperatureTime4;
    @Bind(R.id.temperature_time5)
    TextView temperatureTime5;

    @Bind(R.id.tv_loading)
    MBlackTextView tvLoading;

    private float[] tempList;
    private float newLastTemps;
    /**
     * Id sent with the requests when flag is true. Only the one-argument constructor sets it, so
     * otherwise it stays "".
     */
    private String mId = "";
    private JSONObject jsonObject1;
    private int nullCount = 0;//历史数据为空的
    /**
     * Read from the arguments in onCreateView. onResume uses it to choose between friend and
     * own-user requests.
     */
    private Boolean flag = true;


    public EnvironmentTemperatureFragment() {
    }

    public EnvironmentTemperatureFragment(String id) {
        this.mId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environment_temperature, container, false);
        // Binding must come before initView, because initView reads layoutBg.
        ButterKnife.bind(this, view);
        initView();
        initTime();
        placeholderFragment = new PlaceholderFragment();
        // The chart fragment is added only on first creation; on a restore, the child fragment
        // manager restores the fragment that was added before, and the field is pointed at it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, placeholderFragment)
                    .commit();
        } else {
            placeholderFragment = (PlaceholderFragment) getChildFragmentManager().findFragmentById(R.id.container);
        }
        // getArguments() must be non-null here. For a "str" of "-" or "", the degree sign is
        // hidden and "-" is shown.
        String temp = getArguments().getString("str");

        // The non-short-circuit | evaluates both comparisons. A null temp makes both false, so
        // nothing changes.
        if ("-".equals(temp) | "".equals(temp)) {
            txtFuhao.setVisibility(View.INVISIBLE);
            txtTemperature.setText("-");
        }
        // getBoolean returns false when "flag" is absent, which selects the own-user request path
        // in onResume.
        flag = getArguments().getBoolean("flag");
        Mlog.e(Config.sp.getUserid());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading text reappears on every resume. It is hidden again only when a history reply
        // contains at least one usable point.
        tvLoading.setVisibility(View.VISIBLE);
        // With flag true, the history for mId is requested from a new thread and the friend's
        // realtime reading is requested as well. Otherwise only the history for the logged-in user
        // id is requested.
        if (flag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    apideviceDataHistoryRequest(mId);
                }
            }).start();

            apiFriendDataHistoryRequest(mId);
        } else if (!flag) {
            apideviceDataHistoryRequest(Config.sp.getUserid());
        }

    }

    /**
     * Passes the values 24, 18, 12, 6 and 0, in steps of 6, to the five labels temperatureTime1
     * through temperatureTime5 in that order.
     */
    private void initTime() {
        RandomUtils.timeWrite(24, temperatureTime1);
        RandomUtils.timeWrite(18, temperatureTime2);
        RandomUtils.timeWrite(12, temperatureTime3);
        RandomUtils.timeWrite(6, temperatureTime4);
        RandomUtils.timeWrite(0, temperatureTime5);
    }

    @Bind(R.id.txt_fuhao)
    MBlackTextView txtFuhao;

    /**
     * The fixed not-connected status string and empty or null input both show small text without
     * the degree sign. Any other value is shown at size 36 with the sign. Before binding or after
     * unbinding, txtTemperature is null and the call does nothing.
     */
    public void setData(String data) {
        if (txtTemperature != null) {
            if ("设备未连接".equals(data)) {
                txtFuhao.setVisibility(View.GONE);
                txtTemperature.setTextSize(16);
                txtTemperature.setText(data);
            } else if ("".equals(data) || data == null) {
                txtFuhao.setVisibility(View.GONE);
                txtTemperature.setTextSize(16);
                txtTemperature.setText(data);
            } else {
                txtFuhao.setVisibility(View.VISIBLE);
                txtTemperature.setTextSize(36);
                txtTemperature.setText(data);
            }
        }
    }

    /**
     * Sets the background layout's weight to Config.width minus 94dp in pixels, and its height to
     * 196dp in pixels.
     */
    private void initView() {
        LinearLayout.LayoutParams pm = (LinearLayout.LayoutParams) layoutBg.getLayoutParams();
        pm.weight = Config.width - DisplayLess.$dp2px(94);
        pm.height = DisplayLess.$dp2px(196);
        layoutBg.setLayoutParams(pm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls every bound view field; setData and the request callbacks rely on this
        // null check.
        ButterKnife.unbind(this);
    }

    /**
     * Requests temperature history for user_id. The reply is a JSON array of items with "temp",
     * "hour" and "usefulness". Usable items are collected by hour, expanded by
     * RandomUtils.arryData into 26 chart values and flags, and drawn through
     * placeholderFragment.start(). If every flag is false, a no-history message is shown instead.
     */
    public void apideviceDataHistoryRequest(String user_id) {

        new UrlTask().apideviceDataHistory(Request.Method.GET, user_id, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                // After onDestroyView the bound views are null, so a reply that comes later is dropped.
                if (tvLoading == null) return;
                try {
                    JSONArray jsonArray = new JSONArray(str);
                    Mlog.e("温度" + jsonArray.length() + "条历史数据str= " + jsonArray);
                    // An empty array changes nothing, so the loading text stays visible.
                    if (!(jsonArray.length() == 0)) {
                        ArrayList<Float> temps = new ArrayList<Float>();
                        ArrayList<Boolean> tempsTF = new ArrayList<Boolean>();
                        HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            String temp = item.getString("temp");
                            int hour = Integer.valueOf(item.getString("hour"));
                            int usefulness = item.getInt("usefulness");
                            // Items with usefulness 0 are only counted. Once 24 have been counted,
                            // the chart is hidden. Usable items go into the map keyed by hour, and
                            // a later item for the same hour overwrites the earlier one.
                            if (usefulness == 0) {
                                nullCount++;
                                if (nullCount >= 24) {
                                    placeholderFragment.chart.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                hashMap.put(hour, temp);
                            }

                        }
                        // arryData fills temps and tempsTF from the map, using the parameter 3.
                        // The loops below read indices 0 to 25 of both lists, so each list needs
                        // at least 26 entries.
                        RandomUtils.arryData(hashMap, temps, tempsTF, 3);
                        Mlog.e("温度真数据--->" + hashMap);
                        Mlog.e("温度拟数据--->>" + temps);
                        Mlog.e("温度TF--->>>>" + tempsTF);

                        for (int m = 0; m < placeholderFragment.numberOfPoints; m++) {
                            placeholderFragment.randomNumbersTab[0][m] = temps.get(m);
                        }

                        arr = new boolean[placeholderFragment.numberOfPoints];
                        for (int n = 0; n < placeholderFragment.numberOfPoints; n++) {
                            arr[n] = tempsTF.get(n);
                        }
                        // Counts false flags over the whole tempsTF list. Example: with 26 flags
                        // of which 25 are false, the count is 25, the loading text is hidden and
                        // the chart is drawn. Only a count of exactly 26 leads to the no-history
                        // branch.
                        int falseCunt = 0;
                        for (Object istrue : tempsTF) {
                            boolean what = Boolean.parseBoolean(istrue.toString());
                            if (!what) {
                                falseCunt++;
                            }
                        }
                        if (!(falseCunt == 26)) {
                            tvLoading.setVisibility(View.GONE);
                            placeholderFragment.start();
                        } else {
                            placeholderFragment.chart.setVisibility(View.INVISIBLE);

                            try {
                                tvLoading.setText("暂无历史数据");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            placeholderFragment.chart.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvLoading.setText("历史数据请求失败");
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("历史温度请求失败:" + str);
                // The error reply is dropped after onDestroyView, in the same way as a late
                // success reply.
                if (tvLoading == null) return;
                tvLoading.setText("历史数据请求失败");
            }
        });
    }

    /**
     * Requests the friend's realtime reading and uses only the "status" and "data" fields. Status
     * "0" shows the rounded temperature and hides the chart. Status "1" shows the no-history text
     * and hides the chart. Any other status changes nothing.
     */
    public void apiFriendDataHistoryRequest(String id) {

        new UrlTask().apifriendPersonRealtime(Request.Method.GET, id, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                // A reply arriving after onDestroyView finds tvLoading null and is ignored.
                if (tvLoading == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String status = jsonObject.getString("status");

                    if ("0".equals(status)) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String temp = dataJson.getString("temperature");
                        // The value is rounded to a whole number before it is shown. Example:
                        // "36.6" becomes Math.round(36.6) = 37, shown as "37". A non-numeric value
                        // throws NumberFormatException, which the JSONException catch below does
                        // not handle.
                        temp = String.valueOf(Math.round(Double.valueOf(temp)));
                        txtTemperature.setText(temp);
                        placeholderFragment.chart.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(status)) {
                        tvLoading.setText("暂无历史数据");
                        placeholderFragment.chart.setVisibility(View.INVISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("历史温度请求失败:" + str);
                if (tvLoading == null) return;
                tvLoading.setText("历史数据请求失败");
            }
        });
    }
}
