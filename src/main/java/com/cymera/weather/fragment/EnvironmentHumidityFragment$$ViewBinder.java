/*
 * Connects a humidity fragment's on-screen views to its fields, using Butter Knife. bind looks up
 * each view in source by resource ID and stores it, cast to the field's type, on target. unbind
 * clears those same fields, so it belongs after the views are gone and bind must have run before
 * the fields are read.
 */
package com.cymera.weather.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cymera.weather.R;

/**
 * The type parameter lets this binder also fill the fields of subclasses of
 * EnvironmentHumidityFragment.
 */
public class EnvironmentHumidityFragment$$ViewBinder<T extends EnvironmentHumidityFragment> implements
    ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; only the casted result is kept.
        View view;
        // A required lookup fails when the ID is absent, and the quoted field description goes
        // into that error message.
        view = finder.findRequiredView(source, R.id.layout_bg, "field 'layoutBg'");
        // castView converts to whatever type the assigned field declares, inferred from the
        // assignment target.
        target.layoutBg = finder.castView(view, R.id.layout_bg, "field 'layoutBg'");
        view = finder.findRequiredView(source, R.id.txt_humidity, "field 'txtHumidity'");
        target.txtHumidity = finder.castView(view, R.id.txt_humidity, "field 'txtHumidity'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.humidty_time1, "field 'humidtyTime1'");
        target.humidtyTime1 = finder.castView(view, R.id.humidty_time1, "field 'humidtyTime1'");
        view = finder.findRequiredView(source, R.id.humidty_time2, "field 'humidtyTime2'");
        target.humidtyTime2 = finder.castView(view, R.id.humidty_time2, "field 'humidtyTime2'");
        view = finder.findRequiredView(source, R.id.humidty_time3, "field 'humidtyTime3'");
        target.humidtyTime3 = finder.castView(view, R.id.humidty_time3, "field 'humidtyTime3'");
        view = finder.findRequiredView(source, R.id.humidty_time4, "field 'humidtyTime4'");
        target.humidtyTime4 = finder.castView(view, R.id.humidty_time4, "field 'humidtyTime4'");
        view = finder.findRequiredView(source, R.id.humidty_time5, "field 'humidtyTime5'");
        target.humidtyTime5 = finder.castView(view, R.id.humidty_time5, "field 'humidtyTime5'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.txt_fuhao, "field 'txtFuhao'");
        target.txtFuhao = finder.castView(view, R.id.txt_fuhao, "field 'txtFuhao'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields set in bind; keep both lists in step when adding a view.
        target.layoutBg = null;
        target.txtHumidity = null;
        target.container = null;
        target.humidtyTime1 = null;
        target.humidtyTime2 = null;
        target.humidtyTime3 = null;
        target.humidtyTime4 = null;
        target.humidtyTime5 = null;
        target.tvLoading = null;
        target.txtFuhao = null;
    }
}
