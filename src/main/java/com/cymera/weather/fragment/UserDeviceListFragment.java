/*
 * Lists the devices in a UserDeviceModel passed through the fragment arguments, one row per MAC
 * address, in a swipe list. Each row's delete button removes the device on the server and then
 * from the list. onCreateView binds the views, reads the model, checks Bluetooth LE support and
 * may ask the user to turn Bluetooth on, sets up the swipe menu, and fills the list from the
 * model. The list is built locally and is not reloaded from the server here. setData creates list
 * and adapter together, and the delete callback changes list and then notifies adapter.
 */
package com.cymera.weather.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.adapter.DeviceAdapter;
import com.cymera.weather.config.Config;
import com.cymera.weather.model.Device;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.AddDeviceModel;
import com.cymera.weather.volley.requestmodel.UserDeviceModel;
import com.zallavex.lesscode.core.DisplayLess;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeviceListFragment extends BaseFragment {
    private View view;

    @Bind(R.id.listview)
    SwipeMenuListView listview;
    private UserDeviceModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_device_list, container, false);
        ButterKnife.bind(this, view);
        // The arguments must hold a UserDeviceModel under "model". getData reads its MAC list.
        model = (UserDeviceModel) getArguments().getSerializable("model");
        // Runs before init and setData. If Bluetooth is off, it starts the system enable prompt
        // while the list is still being built.
        openBluetooth();
        init();
        setData();
        return view;

    }

    private void init() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Each row's view type picks its delete button: type 0 gets a 121 dp button with
                // delete_device, and type 1 gets a 120 dp button with delete_device1. Any other
                // type gets an empty menu.
                switch (menu.getViewType()) {
                    case 0:
                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                Config.context);
                        // set item width
                        deleteItem.setWidth(DisplayLess.$dp2px(121F));
                        // set a icon
                        deleteItem.setIcon(R.drawable.delete_device);
                        // add to menu
                        menu.addMenuItem(deleteItem);
                        break;

                    case 1:
                        // create "delete" item
                        SwipeMenuItem deleteItem1 = new SwipeMenuItem(
                                Config.context);
                        // set item width
                        deleteItem1.setWidth(DisplayLess.$dp2px(120F));
                        // set a icon
                        deleteItem1.setIcon(R.drawable.delete_device1);
                        // add to menu
                        menu.addMenuItem(deleteItem1);
                        break;
                }

            }
        };
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Both handled view types add exactly one item, so in any menu that has items,
                // index 0 is the delete button.
                switch (index) {
                    case 0:
                        // Here AddDeviceModel only carries the row's MAC address through
                        // setDev_mac and getDev_mac; nothing else is set on it.
                        AddDeviceModel model2 = new AddDeviceModel();
                        model2.setDev_mac(list.get(position).addr);
                        apiDeleteDeviceRequest(model2.getDev_mac(), position);


                        break;
                }

                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // set creator
        listview.setMenuCreator(creator);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Built by setData from the model and shared with the delete callback, which removes entries
     * from it.
     */
    private ArrayList<Device> list;

    private void setData() {
        list = getData();
        adapter = new DeviceAdapter(getActivity(), list);
        listview.setAdapter(adapter);
    }

    private DeviceAdapter adapter;

    /**
     * Builds one Device per MAC in the model, in order, and numbers each name from 1: three MACs
     * give names ending 1, 2 and 3. Every device starts with state false, and an empty MAC list
     * gives an empty list.
     */
    public ArrayList<Device> getData() {
        ArrayList<Device> list = new ArrayList<>();
        List<String> lists = model.getData().getDev_mac();
        for (int i = 0; i < lists.size(); i++) {
            Device model = new Device();
            model.name = "设备" + (i + 1);
            model.url = "http://www.photophoto.cn/m5/016/008/0160080076.jpg";
            model.addr = lists.get(i);
            model.state = false;
            list.add(model);
        }
        return list;
    }

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Returns true only when the device has Bluetooth LE, an adapter exists and it is enabled.
     * When Bluetooth is off, it starts the system enable request with request code 7 and returns
     * false at once, without waiting for the user's answer.
     */
    private boolean openBluetooth() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Mlog.e("不支持BLE");
        } else {
            //初始化bluetoothadapter
            BluetoothManager mBluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            if (mBluetoothAdapter == null) {
                Mlog.e("不支持BLE");
            } else if (!mBluetoothAdapter.isEnabled()) {
                final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 7);
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer to the enable request started in openBluetooth, request code 7, reaches
        // this check. It returns early when the fragment is no longer attached to an activity.
        if (requestCode == 7) {
            if (getActivity() == null) return;
        }

    }



    /**
     * On a success status the device that was at the position at click time is removed.
     */
    public void apiDeleteDeviceRequest(String devMac, final int position) {
        // Captured before the request. For example, with devices at 0, 1 and 2, deleting 0 and
        // then 2 captures each object. After the first removal, the second callback still removes
        // its own device, now at index 1.
        final Device device = list.get(position);
        new UrlTask().apiDeleteDevice(Request.Method.DELETE, devMac, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                Mlog.e("str" + str);
                try {
                    JSONObject object = new JSONObject(str);
                    String mesg = (String) object.get("mesg");
                    Mlog.e(mesg);
                    String status = object.getString("status");
                    // On any other status only mesg is logged, and the device stays in the list.
                    if (status.equals("success")) {
                        list.remove(device);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String error) {
                // A transport error leaves the list unchanged.
                Mlog.e("请求失败:" + error);
            }
        });

    }
}
