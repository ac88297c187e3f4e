/*
 * Finds the required rl_all view in the source, casts it into the activity's rlAll field, and
 * reports that field by name if the view is missing or has another type. unbind clears the field.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class FirstActivity$$ViewBinder<T extends com.cymera.weather.activity.FirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
  }

  @Override public void unbind(T target) {
    target.rlAll = null;
  }
}
