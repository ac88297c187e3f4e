/*
 * Binds the name-edit screen's text field and clickable row from the layout into the activity's
 * fields. Unbinding clears both references again.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class UserEditNameActivity$$ViewBinder<T extends UserEditNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent. A layout
    // without et_username therefore breaks binding at once, not on first use.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.rl_edit_name, "field 'rlEditName'");
    target.rlEditName = finder.castView(view, R.id.rl_edit_name, "field 'rlEditName'");
  }

  @Override public void unbind(T target) {
    target.etUsername = null;
    target.rlEditName = null;
  }
}
