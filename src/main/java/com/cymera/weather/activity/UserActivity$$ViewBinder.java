/*
 * Binds the profile screen's views to the fields of a UserActivity and wires seven of them to its
 * click handlers. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type, and stores it on the target. Where a handler is named, the same view gets
 * a debounced click listener that calls that method on the target. unbind later clears every field
 * that bind set.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets this binder fill any UserActivity subclass. It reaches the
 * package-private fields and handler methods directly, so it must stay in the same package as the
 * activity.
 */
public class UserActivity$$ViewBinder<T extends com.cymera.weather.activity.UserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each entry takes two steps: findRequiredView resolves the id within source, then castView
    // converts the view to the field's type. The quoted text names the field (and any method) in
    // the error Butter Knife raises if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_psd, "field 'tvPsd'");
    target.tvPsd = finder.castView(view, R.id.tv_psd, "field 'tvPsd'");
    view = finder.findRequiredView(source, R.id.ll_psd, "field 'llPsd' and method 'll_psd'");
    target.llPsd = finder.castView(view, R.id.ll_psd, "field 'llPsd'");
    // The listener is attached to view before view is reused for the next id, so it goes to the
    // ll_psd layout. Butter Knife's debouncing listener drops a repeat click that arrives before
    // the previous one has been dispatched, which stops double-opening the password screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_psd();
      }
    });
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.civ_photo, "field 'civPhoto'");
    target.civPhoto = finder.castView(view, R.id.civ_photo, "field 'civPhoto'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'llPhoto'");
    target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // llName gets no listener here. UserActivity.onCreate attaches its own listener, which opens
    // the name editor.
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    // llPhone is bound only as a field, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSex();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bir, "field 'tvBir'");
    target.tvBir = finder.castView(view, R.id.tv_bir, "field 'tvBir'");
    view = finder.findRequiredView(source, R.id.ll_bir, "field 'llBir' and method 'llBir'");
    target.llBir = finder.castView(view, R.id.ll_bir, "field 'llBir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llBir();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shi, "field 'tvShi'");
    target.tvShi = finder.castView(view, R.id.tv_shi, "field 'tvShi'");
    view = finder.findRequiredView(source, R.id.tv_qu, "field 'tvQu'");
    target.tvQu = finder.castView(view, R.id.tv_qu, "field 'tvQu'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'llUpdate'");
    target.llUpdate = finder.castView(view, R.id.ll_update, "field 'llUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guanyu, "field 'llGuanyu' and method 'll_guangyu'");
    target.llGuanyu = finder.castView(view, R.id.ll_guanyu, "field 'llGuanyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_guangyu();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login_out, "field 'rlLoginOut' and method 'rl_login_out'");
    target.rlLoginOut = finder.castView(view, R.id.rl_login_out, "field 'rlLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_login_out();
      }
    });
  }

  /**
   * unbind nulls all eighteen fields assigned in bind, so the activity stops holding view
   * references after unbinding. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvPsd = null;
    target.llPsd = null;
    target.headView1 = null;
    target.civPhoto = null;
    target.llPhoto = null;
    target.tvName = null;
    target.llName = null;
    target.tv_username = null;
    target.llPhone = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBir = null;
    target.llBir = null;
    target.tvShi = null;
    target.tvQu = null;
    target.llUpdate = null;
    target.llGuanyu = null;
    target.rlLoginOut = null;
  }
}
