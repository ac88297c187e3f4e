/*
 * Binds four required views by id: the search field, the result list, the delete icon and the back
 * area. It also wires clicks on the delete icon and the back area to the activity's iv_delete and
 * back_add. The listeners are DebouncingOnClickListener, which ignores a click that arrives while
 * an earlier one is still pending. unbind nulls the four fields.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;

public class FriendSeachActivity$$ViewBinder<T extends com.cymera.weather.activity.FriendSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_query, "field 'editQuery'");
    target.editQuery = finder.castView(view, R.id.edit_query, "field 'editQuery'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'iv_delete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    // view still refers to iv_delete here. That is why this listener must be attached before view
    // is reused for back_add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_delete();
      }
    });
    view = finder.findRequiredView(source, R.id.back_add, "field 'backAdd' and method 'back_add'");
    target.backAdd = finder.castView(view, R.id.back_add, "field 'backAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back_add();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editQuery = null;
    target.listview = null;
    target.ivDelete = null;
    target.backAdd = null;
  }
}
