package com.cymera.weather.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.widget.MBlackTextView;
import com.zallavex.lesscode.core.ViewLess;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Pressure page: the current reading (argument "str", "-" when there is none) and its 24 h
 * history for the user given to the constructor (argument "flag" true, a friend) or for the
 * logged-in user ("flag" false).
 */
public class EnvironmentPressureFragment extends BaseFragment {
    private MBlackTextView tvLoading;
    private LineChartView chart;
    private String mId = "";

    public EnvironmentPressureFragment() {
    }

    public EnvironmentPressureFragment(String id) {
        this.mId = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_environment_reading, container, false);
        tvLoading = ViewLess.$(view, R.id.tv_loading);
        chart = ViewLess.$(view, R.id.chart);
        String value = getArguments().getString("str");
        ((TextView) ViewLess.$(view, R.id.txt_value)).setText(TextUtils.isEmpty(value) ? "-" : value);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvLoading.setVisibility(View.VISIBLE);
        EnvironmentHumidityFragment.apiHistoryRequest(this, getArguments().getBoolean("flag") ? mId : Config.sp.getUserid(),
                "pressure", Color.parseColor("#81C784"), tvLoading, chart);
    }
}
