/*
 * Finds each view that RetrievePasswordActivity needs by resource id in the source and assigns it
 * to the target's field of the same role. It also routes clicks on the code and submit views to
 * rl_code and rl_register. Every lookup is required, so bind only works once the layout is
 * inflated. unbind sets the eight fields back to null.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;
import com.cymera.weather.widget.HeaderView;

public class RetrievePasswordActivity$$ViewBinder<T extends RetrievePasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent or its view does not match the field's type, ButterKnife fails here and
   * quotes the description string. A layout edit that removes one of these ids is therefore caught
   * when binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.headView1, "field 'headView1'");
    target.headView1 = finder.castView(view, R.id.headView1, "field 'headView1'");
    view = finder.findRequiredView(source, R.id.label_code, "field 'labelCode'");
    target.labelCode = finder.castView(view, R.id.label_code, "field 'labelCode'");
    // The description mentions both the field and the method, because this view fills rlCode and
    // also receives clicks.
    view = finder.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'rl_code'");
    target.rlCode = finder.castView(view, R.id.rl_code, "field 'rlCode'");
    // Clicks pass through DebouncingOnClickListener, which drops any repeat until the main thread
    // runs its reset. A double tap therefore requests a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_code();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = finder.castView(view, R.id.edt_username, "field 'edtUsername'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    // Same pattern as rl_code: the view is stored in rlRegister and its debounced clicks call
    // rl_register.
    view = finder.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'rl_register'");
    target.rlRegister = finder.castView(view, R.id.rl_register, "field 'rlRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_register();
      }
    });
  }

  /**
   * Releases the view references set in bind. The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLoading = null;
    target.headView1 = null;
    target.labelCode = null;
    target.rlCode = null;
    target.edtUsername = null;
    target.edtCode = null;
    target.edtPassword = null;
    target.rlRegister = null;
  }
}
