/*
 * Binds the temperature fragment's view fields to views looked up by id in its inflated layout,
 * and clears them again. bind finds each of the eleven required views through the finder and casts
 * it to the type of the matching field. unbind sets the same eleven fields back to null. The
 * fragment's own null checks on txtTemperature and tvLoading depend on that null state once its
 * view is gone.
 */
package com.cymera.weather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.cymera.weather.widget.MBlackTextView;

/**
 * T may be the fragment or any subclass. The fields it assigns are package-private, which lets
 * this binder in the same package write them directly.
 */
public class EnvironmentTemperatureFragment$$ViewBinder<T extends com.cymera.weather.fragment.EnvironmentTemperatureFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_bg, "field 'layoutBg'");
        target.layoutBg = finder.castView(view, R.id.layout_bg, "field 'layoutBg'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.txt_temperature, "field 'txtTemperature'");
        target.txtTemperature = finder.castView(view, R.id.txt_temperature, "field 'txtTemperature'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.temperature_time1, "field 'temperatureTime1'");
        target.temperatureTime1 = finder.castView(view, R.id.temperature_time1, "field 'temperatureTime1'");
        view = finder.findRequiredView(source, R.id.temperature_time2, "field 'temperatureTime2'");
        target.temperatureTime2 = finder.castView(view, R.id.temperature_time2, "field 'temperatureTime2'");
        view = finder.findRequiredView(source, R.id.temperature_time3, "field 'temperatureTime3'");
        target.temperatureTime3 = finder.castView(view, R.id.temperature_time3, "field 'temperatureTime3'");
        view = finder.findRequiredView(source, R.id.temperature_time4, "field 'temperatureTime4'");
        target.temperatureTime4 = finder.castView(view, R.id.temperature_time4, "field 'temperatureTime4'");
        view = finder.findRequiredView(source, R.id.temperature_time5, "field 'temperatureTime5'");
        target.temperatureTime5 = finder.castView(view, R.id.temperature_time5, "field 'temperatureTime5'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.txt_fuhao, "field 'txtFuhao'");
        target.txtFuhao = finder.castView(view, R.id.txt_fuhao, "field 'txtFuhao'");
    }

    @Override
    public void unbind(T target) {
        target.layoutBg = null;
        target.img2 = null;
        target.txtTemperature = null;
        target.container = null;
        target.temperatureTime1 = null;
        target.temperatureTime2 = null;
        target.temperatureTime3 = null;
        target.temperatureTime4 = null;
        target.temperatureTime5 = null;
        target.tvLoading = null;
        target.txtFuhao = null;
    }
}
