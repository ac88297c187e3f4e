/*
 * Looks up four required views by id in the source: edit_query, headView1, tv_friend and
 * image_seach. It casts each into the FriendAddActivity field of the same role. A missing view or
 * a wrong type stops binding with an error that names the field. unbind sets the same four fields
 * to null, so the activity stops holding the views.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class FriendAddActivity$$ViewBinder<T extends com.cymera.weather.activity.FriendAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_query, "field 'editQuery'");
    target.editQuery = finder.castView(view, R.id.edit_query, "field 'editQuery'");
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tvFriend'");
    target.tvFriend = finder.castView(view, R.id.tv_friend, "field 'tvFriend'");
    view = finder.findRequiredView(source, R.id.image_seach, "field 'imageSeach'");
    target.imageSeach = finder.castView(view, R.id.image_seach, "field 'imageSeach'");
  }

  @Override public void unbind(T target) {
    target.editQuery = null;
    target.headView1 = null;
    target.tvFriend = null;
    target.imageSeach = null;
  }
}
