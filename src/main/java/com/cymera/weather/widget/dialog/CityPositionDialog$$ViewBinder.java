/*
 * Binds the six annotated TextViews of CityPositionDialog by id and clears them again in unbind.
 * findRequiredView fails with a message naming the field when the source lacks the id, and
 * castView casts the found view to TextView. ButterKnife.bind finds this class by the
 * CityPositionDialog$$ViewBinder name in the same package, so the two classes must keep matching
 * names.
 */
package com.cymera.weather.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class CityPositionDialog$$ViewBinder<T extends CityPositionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_temp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.tv_rain, "field 'tvRain'");
    target.tvRain = finder.castView(view, R.id.tv_rain, "field 'tvRain'");
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'tvWind'");
    target.tvWind = finder.castView(view, R.id.tv_wind, "field 'tvWind'");
    view = finder.findRequiredView(source, R.id.tv_wind_speed, "field 'tvWindSpeed'");
    target.tvWindSpeed = finder.castView(view, R.id.tv_wind_speed, "field 'tvWindSpeed'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * After unbind every field is null, so any CityPositionDialog setter called later dereferences
   * null.
   */
  @Override public void unbind(T target) {
    target.tvLocation = null;
    target.tvTemp = null;
    target.tvRain = null;
    target.tvWind = null;
    target.tvWindSpeed = null;
    target.tvTime = null;
  }
}
