/*
 * Inflates fragment_user_empty_device, unattached, and adds no behavior; the screen that hosts it
 * decides when it appears.
 */
package com.cymera.weather.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;

/**
 * 用户还没有绑定设备时显示。
 */
public class UserEmptyDeviceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_empty_device, container, false);
    }
}
