/*
 * Binds UserRankActivity's five view fields. bind finds each required view by id in source, casts
 * it to the field's type and assigns it to target, and unbind sets the same fields back to null.
 * No click handlers are attached, so the activity's own code decides what these views show, and
 * bind has to run before that code reads any of them.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.cymera.weather.widget.listview.XListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserRankActivity$$ViewBinder<T extends UserRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.user_rank, "field 'userRank'");
    target.userRank = finder.castView(view, R.id.user_rank, "field 'userRank'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.image = null;
    target.userName = null;
    target.city = null;
    target.userRank = null;
  }
}
