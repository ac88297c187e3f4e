/*
 * Screen that searches over classic Bluetooth discovery for a sensor to add. onCreate gets the
 * default adapter and closes the screen if there is none; onStart asks the system to turn
 * Bluetooth on and to make the phone discoverable. The button toggles scan_state between 1 (idle)
 * and 2 (scanning): entering 2 sends the user-device request, registers the receiver and starts
 * discovery, and leaving it cancels and unregisters. The receiver keeps the last found device in
 * the shared device field and, when historyBluetooth passes and the name is "SensorTag", stops
 * discovery and opens FindedDevice with that MAC.
 */
package com.cymera.weather.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.cymera.weather.BaseActivity;
import com.cymera.weather.R;
import com.cymera.weather.utils.AnimationUtils;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserAddDeviceActivity extends BaseActivity {
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    @Bind(R.id.tv_add_device_scan)
    TextView tvAddDeviceScan;
    @Bind(R.id.tv_start_scan)
    TextView tvStartScan;
    @Bind(R.id.btn_add_device)
    RelativeLayout btnAddDevice;
    @Bind(R.id.bluetooth_logo)
    ImageView bluetoothLogo;

    private AlphaAnimation myAnimation_Alpha;

    /**
     * 1 means idle and 2 means scanning with the receiver registered; add() and onDestroy both
     * rely on this to register and unregister exactly once.
     */
    private int scan_state = 1;

    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;

    /**
     * MAC addresses that isAdd and historyBluetooth compare device addresses against; an empty
     * list makes both return true.
     */
    private List<String> data = new ArrayList<>();

    /**
     * Each tap toggles the scan. The first tap asks the server for the user's devices and starts
     * discovery. The next tap cancels discovery and unregisters the receiver.
     */
    @OnClick(R.id.btn_add_device)
    void add() {
        if (scan_state == 1) {
            tvAddDeviceScan.setText("设备搜索中...");
            tvStartScan.setTextColor(getResources().getColor(R.color.scaned_text_gray));
            btnAddDevice.setBackgroundResource(R.drawable.add_btn);
            tvStartScan.setText("停止搜索");

            apiUserDeviceRequest();
            scanBluetooth();

            AnimationUtils.alphaAnimation(bluetoothLogo, 0.1f, 1f, 2, true);
            AnimationUtils.alphaAnimation(tvAddDeviceScan, 0.1f, 1f, 2, true);
            scan_state = 2;
        } else if (scan_state == 2) {
            tvAddDeviceScan.setText("搜索已暂停");
            tvStartScan.setText("重新搜索");
            // Discovery is stopped before the receiver is removed; unregistering is valid only
            // because state 2 is set right after scanBluetooth registers it.
            adapter.cancelDiscovery();
            unregisterReceiver(receiver);
            Mlog.e("已取消寻找蓝牙");
            AnimationUtils.alphaAnimation(bluetoothLogo, 1f, 1f, 1, true);
            AnimationUtils.alphaAnimation(tvAddDeviceScan, 1f, 1f, 1, true);
            scan_state = 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);

        //获得蓝牙连接适配器
        adapter = BluetoothAdapter.getDefaultAdapter();
        // finish() inside onCreate makes Android skip onStart, so onStart can use adapter without
        // a null check.
        if (adapter == null) {
            Toast.makeText(this, "您的手机暂时不支持蓝牙哦~", Toast.LENGTH_LONG).show();
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // While scanning (state 2) the receiver from scanBluetooth is still registered.
        if (scan_state == 2) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Returns false once any stored MAC equals the address of the last found device, and true
     * otherwise. It reads the shared device field, so it needs a device to have been found first.
     */
    private Boolean isAdd() {
        for (String mac : data) {
            Boolean isadd = mac.equals(device.getAddress());
            if (isadd) {
                Mlog.e(device.getAddress() + "已经被添加过");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 如果蓝牙没有开启，那么开启
        if (!adapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            // Runs right after the enable request is started, without waiting for its result; it
            // checks the adapter's current scan mode.
            ensureDiscoverable();
        }
    }

    private void apiUserDeviceRequest() {
        UrlTask task = new UrlTask();
        // The success callback only logs the response and the current list; it does not fill data.
        task.apiUserDevice(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                Mlog.e("data===" + data);
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String str) {
                Mlog.e("请求失败:" + str);
            }
        });
    }

    /**
     * 已配过的蓝牙mac
     */
    private boolean historyBluetooth() {
        // A local adapter shadows the field here, and each call also sends a new user-device
        // request.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = adapter.getBondedDevices();

        apiUserDeviceRequest();
        Mlog.e("data====>>>>" + data);

        // The outer loop runs data.size() times, but iterator() is created fresh each pass, so
        // every pass checks the first bonded device; with two stored MACs, that device is compared
        // twice against both. With data empty the loop is skipped and true is returned.
        for (int i = 0; i < data.size(); i++) {
            BluetoothDevice device = devices.iterator().next();
            for (int j = 0; j < data.size(); j++) {
                if (device.getAddress().equals(data.get((j)))) {
                    Toast.makeText(this, "设备已存在23333", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        return true;
    }

    private void scanBluetooth() {
        adapter = BluetoothAdapter.getDefaultAdapter();

        IntentFilter intentFilter = new IntentFilter();

        // Four actions are registered, but only ACTION_FOUND updates device; the others still run
        // the check below against the last found device.
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        registerReceiver(receiver, intentFilter);
        //执行查找硬件设备
        adapter.startDiscovery();
        Mlog.e("蓝牙开始搜索...");

    }

    private void ensureDiscoverable() {
        Mlog.e("蓝牙可检测300秒");
        // The request is made only when the adapter is not already both connectable and
        // discoverable; the extra asks for 300 seconds of visibility.
        if (adapter.getScanMode() !=
                BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(discoverableIntent);
        }
    }

    /*广播接收器*/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //发现设备并获得其BluetoothDevices
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Mlog.e("蓝牙设备mac地址--->" + device.getAddress() + "--- 名称--->" + device.getName());
            }

            // This check runs for every broadcast action, so device may be from an earlier
            // broadcast, or null before the first one.
            if (historyBluetooth()) {
                // Only a device whose name is exactly "SensorTag" is taken; any other device only
                // logs and discovery continues.
                if (device != null && "SensorTag".equals(device.getName())) {
                    //取消扫描
                    adapter.cancelDiscovery();
                    //把地址通过Intent传递给FindedDevice

                    Intent intent1 = new Intent(UserAddDeviceActivity.this, FindedDevice.class);
                    intent1.putExtra("address", device.getAddress());

                    // scan_state is still 2 here, so onDestroy unregisters the receiver after
                    // finish(); FindedDevice receives the MAC under the "address" extra.
                    finish();
                    startActivity(intent1);

                    Mlog.e("蓝牙搜索已取消...");
                    Mlog.e("蓝牙地址是:" + device.getAddress());

                }
            }

        }
    };

}
