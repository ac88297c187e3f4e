/*
 * Fills the FriendInfo fields for the pager, the pager layout, the indicator image and the header
 * from required views in the source. A missing or mistyped view fails with the field's name. No
 * click handlers are attached here. unbind sets all four fields back to null.
 */
package com.cymera.weather.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class FriendInfo$$ViewBinder<T extends com.cymera.weather.activity.FriendInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager1, "field 'viewPager1'");
    target.viewPager1 = finder.castView(view, R.id.viewPager1, "field 'viewPager1'");
    view = finder.findRequiredView(source, R.id.pager_layout, "field 'pagerLayout'");
    target.pagerLayout = finder.castView(view, R.id.pager_layout, "field 'pagerLayout'");
    view = finder.findRequiredView(source, R.id.img_indictor, "field 'imgIndictor'");
    target.imgIndictor = finder.castView(view, R.id.img_indictor, "field 'imgIndictor'");
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
  }

  @Override public void unbind(T target) {
    target.viewPager1 = null;
    target.pagerLayout = null;
    target.imgIndictor = null;
    target.headView1 = null;
  }
}
