/*
 * Connects each view field of UserDataActivity to the view with the matching id under source, and
 * routes clicks on three of those views to the activity's methods of the same name. bind looks up
 * each id with findRequiredView, casts the view to the field's type and assigns it. unbind sets
 * the same nineteen fields back to null. The activity must call bind before it reads any of these
 * fields, and after unbind they are null again.
 */
package com.cymera.weather.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;

public class UserDataActivity$$ViewBinder<T extends com.cymera.weather.activity.UserDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. The description string names the field (and
   * method) being bound, so a missing view or a view of the wrong type fails here with a message
   * naming that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'layoutArea'");
    target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that closely follow one it has just
    // handled, so a double tap on the area row calls layoutArea once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutArea();
      }
    });
    // Views without a click method only get their field assigned; their clicks, if any, are wired
    // by the activity itself.
    view = finder.findRequiredView(source, R.id.edit_area, "field 'editArea'");
    target.editArea = finder.castView(view, R.id.edit_area, "field 'editArea'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, R.id.rl_add, "field 'rlAdd'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rgSex'");
    target.rgSex = finder.castView(view, R.id.rg_sex, "field 'rgSex'");
    view = finder.findRequiredView(source, R.id.rb_sex_man, "field 'rbSexMan'");
    target.rbSexMan = finder.castView(view, R.id.rb_sex_man, "field 'rbSexMan'");
    view = finder.findRequiredView(source, R.id.rb_sex_woman, "field 'rbSexWoman'");
    target.rbSexWoman = finder.castView(view, R.id.rb_sex_woman, "field 'rbSexWoman'");
    // The birth row is both stored in a field and wired to layoutBirth, like the area row above.
    view = finder.findRequiredView(source, R.id.layout_birth, "field 'layoutBirth' and method 'layoutBirth'");
    target.layoutBirth = finder.castView(view, R.id.layout_birth, "field 'layoutBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutBirth();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_year, "field 'editYear'");
    target.editYear = finder.castView(view, R.id.edit_year, "field 'editYear'");
    view = finder.findRequiredView(source, R.id.edit_month, "field 'editMonth'");
    target.editMonth = finder.castView(view, R.id.edit_month, "field 'editMonth'");
    view = finder.findRequiredView(source, R.id.edit_day, "field 'editDay'");
    target.editDay = finder.castView(view, R.id.edit_day, "field 'editDay'");
    // castView returns the field's own type, here HeaderView and CircleImageView, so no explicit
    // cast is written.
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.civ_photo, "field 'civPhoto'");
    target.civPhoto = finder.castView(view, R.id.civ_photo, "field 'civPhoto'");
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto' and method 'layoutPhoto'");
    target.layoutPhoto = finder.castView(view, R.id.layout_photo, "field 'layoutPhoto'");
    // The photo row gets the same debounced click handling, calling layoutPhoto.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutPhoto();
      }
    });
    // The tv fields are bound in the order 3, 4, 5, 2, 1. Each assignment is independent, so the
    // order has no effect.
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.layoutArea = null;
    target.editArea = null;
    target.rlAdd = null;
    target.etName = null;
    target.rgSex = null;
    target.rbSexMan = null;
    target.rbSexWoman = null;
    target.layoutBirth = null;
    target.editYear = null;
    target.editMonth = null;
    target.editDay = null;
    target.headView1 = null;
    target.civPhoto = null;
    target.layoutPhoto = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv2 = null;
    target.tv1 = null;
  }
}
