/*
 * Binds a list of Device objects to a list view: each row inflates device_listview_item and sets
 * device_name to the device's name. Rows report view type 0 or 1 by position parity, so a recycled
 * row is only handed back to rows of the same parity.
 */
package com.cymera.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.model.Device;

import java.util.ArrayList;

/**
 * 我的设备列表,每行显示设备名称。行的类型0/1交替,滑动菜单按类型选择删除图标。
 */
public class DeviceAdapter extends BaseAdapter {

    private ArrayList<Device> list;
    private LayoutInflater in;

    public DeviceAdapter(Context context, ArrayList<Device> list) {
        this.list = list;
        in = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1, 2 and 3 give types 0, 1, 0 and 1.
        return position % 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when one is given, and only inflates a new one, not attached to
        // parent, when it is null.
        if (view == null) {
            view = in.inflate(R.layout.device_listview_item, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.device_name);
        name.setText(list.get(position).name);
        return view;
    }
}
