/*
 * ButterKnife binder for FindedDevice. bind resolves eight required views by id into the
 * activity's fields and wires debounced click listeners: the add-device button calls addDevice and
 * the back icon calls back. unbind sets all eight fields to null.
 */
package com.cymera.weather.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cymera.weather.R;

public class FindedDevice$$ViewBinder<T extends com.cymera.weather.activity.FindedDevice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, when the id is absent from the layout, so
    // binding fails fast inside onCreate.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_mac, "field 'tvDeviceMac'");
    target.tvDeviceMac = finder.castView(view, R.id.tv_device_mac, "field 'tvDeviceMac'");
    view = finder.findRequiredView(source, R.id.tv_start_scan, "field 'tvStartScan'");
    target.tvStartScan = finder.castView(view, R.id.tv_start_scan, "field 'tvStartScan'");
    view = finder.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'addDevice'");
    target.btnAddDevice = finder.castView(view, R.id.btn_add_device, "field 'btnAddDevice'");
    // Debouncing collapses rapid taps, which matters here because each addDevice call sends a
    // network request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.addDevice();
      }
    });
    // view is reused here: it now holds the back icon, and the listener below attaches to it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_warning, "field 'lvWarning'");
    target.lvWarning = finder.castView(view, R.id.lv_warning, "field 'lvWarning'");
  }

  /**
   * Views keep their click listeners after unbind; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.imageView = null;
    target.tvDeviceName = null;
    target.tvDeviceMac = null;
    target.tvStartScan = null;
    target.btnAddDevice = null;
    target.ivBack = null;
    target.lvWarning = null;
  }
}
