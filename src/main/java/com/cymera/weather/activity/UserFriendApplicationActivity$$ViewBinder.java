/*
 * Binds the friend-application list view from the layout into the activity and clears the
 * reference on unbind. findRequiredView fails with the quoted description if the listview id is
 * missing.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class UserFriendApplicationActivity$$ViewBinder<T extends UserFriendApplicationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
