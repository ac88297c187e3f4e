/*
 * Binds the seven annotated view fields of CityDialog by id from a source, and clears them again
 * in unbind. Each lookup goes through findRequiredView, which fails with an error naming the field
 * when the id is not found, and castView then casts the view to the field's type. ButterKnife.bind
 * finds this class by the CityDialog$$ViewBinder name in the same package, so renaming or moving
 * either class breaks the binding.
 */
package com.cymera.weather.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class CityDialog$$ViewBinder<T extends CityDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_num, "field 'tvPostNum'");
    target.tvPostNum = finder.castView(view, R.id.tv_post_num, "field 'tvPostNum'");
    view = finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'");
    target.rlClose = finder.castView(view, R.id.rl_close, "field 'rlClose'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_temp, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.tv_pre, "field 'tvPre'");
    target.tvPre = finder.castView(view, R.id.tv_pre, "field 'tvPre'");
    view = finder.findRequiredView(source, R.id.tv_hum, "field 'tvHum'");
    target.tvHum = finder.castView(view, R.id.tv_hum, "field 'tvHum'");
    view = finder.findRequiredView(source, R.id.tv_uv, "field 'tvUv'");
    target.tvUv = finder.castView(view, R.id.tv_uv, "field 'tvUv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Sets every bound field back to null so the dialog no longer holds its views. Any CityDialog
   * setter called after this dereferences null.
   */
  @Override public void unbind(T target) {
    target.tvPostNum = null;
    target.rlClose = null;
    target.tvTemp = null;
    target.tvPre = null;
    target.tvHum = null;
    target.tvUv = null;
    target.tvTime = null;
  }
}
