/*
 * Fills a title-less dialog built from dialog_city_position with caller-supplied strings. init
 * sets the layout, looks up the close area and binds six annotated TextViews, and each setter
 * writes one string into one of them. The close area gets behaviour only from setCloseOnClick, so
 * the caller decides what closing does.
 */
package com.cymera.weather.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.zallavex.lesscode.core.ViewLess;

public class CityPositionDialog extends BaseDialog {

    public CityPositionDialog(Context context) {
        super(context);
        init();
    }

    public CityPositionDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CityPositionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }



    /**
     * These fields are package-private so the binder class in this package can assign them. They
     * stay null until ButterKnife.bind runs in init.
     */
    @Bind(R.id.tv_temp)
    TextView tvTemp;

    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.tv_rain)
    TextView tvRain;

    @Bind(R.id.tv_wind)
    TextView tvWind;

    @Bind(R.id.tv_wind_speed)
    TextView tvWindSpeed;

    @Bind(R.id.tv_time)
    TextView tvTime;

    RelativeLayout rlclose;

    /**
     * The steps run in a fixed order: title feature first, then the layout, then the lookup and
     * binding. Calling requestWindowFeature after setContentView makes Android throw.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_position);
        rlclose = ViewLess.$(this, R.id.rl_close);
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier listener on the close area. Dismissing the dialog is left to the
     * listener the caller passes.
     */
    public void setCloseOnClick(View.OnClickListener l){
        rlclose.setOnClickListener(l);
    }

    public void setTemp(String temp){
        tvTemp.setText(temp);
    }


    public void setTvLocation(String location){
        tvLocation.setText(location);
    }


    public void setTvRain(String rain){
        tvRain.setText(rain);
    }


    public void setTvWind(String wind){
        tvWind.setText(wind);
    }

    public void setTvTime(String time){
        tvTime.setText(time);
    }


    public void setTvWindSpeed(String windSpeed){
        tvWindSpeed.setText(windSpeed);
    }
}
