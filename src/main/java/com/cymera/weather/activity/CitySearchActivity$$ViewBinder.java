/*
 * ButterKnife binder for CitySearchActivity. bind looks up each required view by id in the source
 * and casts it into the matching field. For the back and clear containers it also installs
 * debouncing click listeners that call back_add and tl_clear. unbind nulls the fields so the
 * activity no longer holds the views.
 */
package com.cymera.weather.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class CitySearchActivity$$ViewBinder<T extends com.cymera.weather.activity.CitySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from the layout, so
    // each id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.edit_query, "field 'editQuery'");
    target.editQuery = finder.castView(view, R.id.edit_query, "field 'editQuery'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.map, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.map, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.image_seach, "field 'imageSeach'");
    target.imageSeach = finder.castView(view, R.id.image_seach, "field 'imageSeach'");
    view = finder.findRequiredView(source, R.id.back_add, "field 'backAdd' and method 'back_add'");
    target.backAdd = finder.castView(view, R.id.back_add, "field 'backAdd'");
    // The debouncing listener ignores repeat taps delivered before the first click is handled, so
    // back_add runs once per burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back_add();
      }
    });
    view = finder.findRequiredView(source, R.id.tl_clear, "field 'tlClear' and method 'tl_clear'");
    target.tlClear = finder.castView(view, R.id.tl_clear, "field 'tlClear'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tl_clear();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.editQuery = null;
    target.ivDelete = null;
    target.listview = null;
    target.bmapView = null;
    target.imageSeach = null;
    target.backAdd = null;
    target.tlClear = null;
  }
}
