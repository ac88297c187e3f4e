/*
 * Connects LoginActivity's view fields to the views of its inflated layout, wires the
 * forgot-password text to tv_wangji through a debounced click listener, and clears those fields
 * again in unbind.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class LoginActivity$$ViewBinder<T extends com.cymera.weather.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so each of the five views must
    // exist in activity_login.
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.tv_wangji, "field 'tvWangji' and method 'tv_wangji'");
    target.tvWangji = finder.castView(view, R.id.tv_wangji, "field 'tvWangji'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_wangji();
      }
    });
  }

  /**
   * Only the five fields are nulled; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.headView1 = null;
    target.etUsername = null;
    target.etPassword = null;
    target.rlLogin = null;
    target.tvWangji = null;
  }
}
