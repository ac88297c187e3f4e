/*
 * Binds the feedback screen's send row, advice field and phone-number field into the activity.
 * Clicks on the send row are routed to the activity's send() through a debouncing listener.
 * Unbinding clears all three fields.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;

public class UserFeedBackActivity$$ViewBinder<T extends UserFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // posted frame. A quick double tap therefore calls send() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_jianyi, "field 'editJianyi'");
    target.editJianyi = finder.castView(view, R.id.edit_jianyi, "field 'editJianyi'");
    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumber'");
    target.editNumber = finder.castView(view, R.id.edit_number, "field 'editNumber'");
  }

  @Override public void unbind(T target) {
    target.send = null;
    target.editJianyi = null;
    target.editNumber = null;
  }
}
