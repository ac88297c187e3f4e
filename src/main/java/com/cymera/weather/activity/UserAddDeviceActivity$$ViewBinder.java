/*
 * Connects UserAddDeviceActivity to its layout through ButterKnife. bind looks up four required
 * views by id, stores them in the activity's package-private fields and routes clicks on the add
 * button to target.add(). unbind clears the same four fields so the activity no longer holds them.
 */
package com.cymera.weather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymera.weather.R;

public class UserAddDeviceActivity$$ViewBinder<T extends com.cymera.weather.activity.UserAddDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the id is missing from the layout,
    // naming both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'add'");
    target.btnAddDevice = finder.castView(view, R.id.btn_add_device, "field 'btnAddDevice'");
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // double tap calls add() only once and cannot flip the scan state twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.add();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_device_scan, "field 'tvAddDeviceScan'");
    target.tvAddDeviceScan = finder.castView(view, R.id.tv_add_device_scan, "field 'tvAddDeviceScan'");
    view = finder.findRequiredView(source, R.id.tv_start_scan, "field 'tvStartScan'");
    target.tvStartScan = finder.castView(view, R.id.tv_start_scan, "field 'tvStartScan'");
    view = finder.findRequiredView(source, R.id.bluetooth_logo, "field 'bluetoothLogo'");
    target.bluetoothLogo = finder.castView(view, R.id.bluetooth_logo, "field 'bluetoothLogo'");
  }

  @Override public void unbind(T target) {
    target.btnAddDevice = null;
    target.tvAddDeviceScan = null;
    target.tvStartScan = null;
    target.bluetoothLogo = null;
  }
}
