/*
 * Binds FriendFragment's annotated view fields to the views of an inflated layout and wires the
 * search row's click to the fragment's handler. unbind clears the same fields, so the fragment
 * holds no views once its view is destroyed.
 */
package com.cymera.weather.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source and cast to the field's type. findRequiredView fails
   * if an id is absent, so the layout must contain all seven views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.rl_search_match, "field 'rlSearchMatch'");
    target.rlSearchMatch = finder.castView(view, R.id.rl_search_match, "field 'rlSearchMatch'");
    view = finder.findRequiredView(source, R.id.rl_search_gone, "field 'rlSearchGone'");
    target.rlSearchGone = finder.castView(view, R.id.rl_search_gone, "field 'rlSearchGone'");
    view = finder.findRequiredView(source, R.id.image_seach, "field 'imageSeach'");
    target.imageSeach = finder.castView(view, R.id.image_seach, "field 'imageSeach'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'rlsearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    // The debouncing listener drops clicks that come right after one it has just handled, then
    // calls rlsearch, which opens the friend search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlsearch();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so code running after this, such as a late network
    // callback, sees null views.
    target.listview = null;
    target.headView1 = null;
    target.rlSearchMatch = null;
    target.rlSearchGone = null;
    target.imageSeach = null;
    target.rlSearch = null;
    target.rlHead = null;
  }
}
