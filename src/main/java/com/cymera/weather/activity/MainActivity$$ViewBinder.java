/*
 * Connects MainActivity's five tab containers, their five labels and its five tab icons to the
 * views with matching ids under source, and gives each container a click listener that calls the
 * activity's tab method. bind has to run before the activity reads any of these fields;
 * MainActivity.onCreate calls ButterKnife.bind right after setContentView for that reason. unbind
 * sets the same fifteen fields back to null, so the activity stops holding those views. Each
 * container lookup also sets up its click handler, so the field and the tab switch are wired in
 * the same step.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;

public class MainActivity$$ViewBinder<T extends com.cymera.weather.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source, cast to the field's declared type and assigned to
   * target. The description string names the field, or the field and method, that needed the id,
   * so a missing or mistyped view fails with a message pointing at that member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'txtHome'");
    target.txtHome = finder.castView(view, R.id.textView1, "field 'txtHome'");
    // The same container view serves as the homeLayout field and as the click source for
    // linearLayout1. If the id is removed from the layout, both the field and the tab switch are
    // lost.
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'homeLayout' and method 'linearLayout1'");
    target.homeLayout = finder.castView(view, R.id.linearLayout1, "field 'homeLayout'");
    // A debouncing listener collapses taps that arrive before the previous click is handled. A
    // fast double tap then triggers only one fragment switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linearLayout1();
      }
    });
    view = finder.findRequiredView(source, R.id.textView2, "field 'txtMyEnvironment'");
    target.txtMyEnvironment = finder.castView(view, R.id.textView2, "field 'txtMyEnvironment'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'myEnvironmentLayout' and method 'linearLayout2'");
    target.myEnvironmentLayout = finder.castView(view, R.id.linearLayout2, "field 'myEnvironmentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linearLayout2();
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.textView3, "field 'txtCity'");
    view = finder.findRequiredView(source, R.id.linearLayout3, "field 'cityLayout' and method 'linearLayout3'");
    target.cityLayout = finder.castView(view, R.id.linearLayout3, "field 'cityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linearLayout3();
      }
    });
    view = finder.findRequiredView(source, R.id.textView4, "field 'txtFriend'");
    target.txtFriend = finder.castView(view, R.id.textView4, "field 'txtFriend'");
    view = finder.findRequiredView(source, R.id.linearLayout4, "field 'friendLayout' and method 'linearLayout4'");
    target.friendLayout = finder.castView(view, R.id.linearLayout4, "field 'friendLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linearLayout4();
      }
    });
    view = finder.findRequiredView(source, R.id.textView5, "field 'txtUser'");
    target.txtUser = finder.castView(view, R.id.textView5, "field 'txtUser'");
    view = finder.findRequiredView(source, R.id.linearLayout5, "field 'userLayout' and method 'linearLayout5'");
    target.userLayout = finder.castView(view, R.id.linearLayout5, "field 'userLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linearLayout5();
      }
    });
    // The icons get no listeners. Their selected state is changed only by
    // MainActivity.changeCheck.
    view = finder.findRequiredView(source, R.id.tab_img_home, "field 'tabImgHome'");
    target.tabImgHome = finder.castView(view, R.id.tab_img_home, "field 'tabImgHome'");
    view = finder.findRequiredView(source, R.id.tab_img_environment, "field 'tabImgEnvironment'");
    target.tabImgEnvironment = finder.castView(view, R.id.tab_img_environment, "field 'tabImgEnvironment'");
    view = finder.findRequiredView(source, R.id.tab_img_city, "field 'tabImgCity'");
    target.tabImgCity = finder.castView(view, R.id.tab_img_city, "field 'tabImgCity'");
    view = finder.findRequiredView(source, R.id.tab_img_friend, "field 'tabImgFriend'");
    target.tabImgFriend = finder.castView(view, R.id.tab_img_friend, "field 'tabImgFriend'");
    view = finder.findRequiredView(source, R.id.tab_img_my, "field 'tabImgMy'");
    target.tabImgMy = finder.castView(view, R.id.tab_img_my, "field 'tabImgMy'");
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views, which go away with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.txtHome = null;
    target.homeLayout = null;
    target.txtMyEnvironment = null;
    target.myEnvironmentLayout = null;
    target.txtCity = null;
    target.cityLayout = null;
    target.txtFriend = null;
    target.friendLayout = null;
    target.txtUser = null;
    target.userLayout = null;
    target.tabImgHome = null;
    target.tabImgEnvironment = null;
    target.tabImgCity = null;
    target.tabImgFriend = null;
    target.tabImgMy = null;
  }
}
