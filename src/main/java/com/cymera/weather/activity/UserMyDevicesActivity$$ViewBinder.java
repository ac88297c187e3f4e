/*
 * Binds the header view of the devices screen into the activity and clears it on unbind. The
 * header's right-side click is wired by the activity itself, not here.
 */
package com.cymera.weather.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class UserMyDevicesActivity$$ViewBinder<T extends UserMyDevicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
  }

  @Override public void unbind(T target) {
    target.headView1 = null;
  }
}
