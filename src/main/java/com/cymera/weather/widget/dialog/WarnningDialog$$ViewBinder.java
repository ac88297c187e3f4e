/*
 * Connects WarnningDialog's four annotated fields to their views by id, and clears them again.
 * bind finds each view with findRequiredView, which fails with a message naming the field if the
 * id is missing, then casts the view to the field's type. unbind sets the same four fields back to
 * null. The close field is not handled here.
 */
package com.cymera.weather.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class WarnningDialog$$ViewBinder<T extends WarnningDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_alarm, "field 'ivAlarm'");
    target.ivAlarm = finder.castView(view, R.id.iv_alarm, "field 'ivAlarm'");
    view = finder.findRequiredView(source, R.id.yujing_time, "field 'yujingTime'");
    target.yujingTime = finder.castView(view, R.id.yujing_time, "field 'yujingTime'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the dialog's setters that use these fields would throw NullPointerException
    // until bind runs again.
    target.type = null;
    target.content = null;
    target.ivAlarm = null;
    target.yujingTime = null;
  }
}
