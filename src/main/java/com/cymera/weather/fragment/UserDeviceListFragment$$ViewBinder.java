/*
 * Binds UserDeviceListFragment's single swipe list field to the view with id listview, failing if
 * the layout lacks that view, and clears the field again on unbind.
 */
package com.cymera.weather.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cymera.weather.R;

public class UserDeviceListFragment$$ViewBinder<T extends UserDeviceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
