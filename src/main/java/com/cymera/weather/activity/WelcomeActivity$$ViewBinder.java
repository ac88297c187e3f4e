/*
 * Binds WelcomeActivity's three layout fields. bind finds each required view by id in source,
 * casts it and stores it in target. For rl_register and rl_login it also sets a debouncing click
 * listener that calls the method of the same name on target. unbind nulls the three fields. target
 * is final because those listeners capture it.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.castView(view, R.id.rl_all, "field 'rlAll'");
    view = finder.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'rl_register'");
    target.rlRegister = finder.castView(view, R.id.rl_register, "field 'rlRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_register();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'rl_login'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_login();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlAll = null;
    target.rlRegister = null;
    target.rlLogin = null;
  }
}
