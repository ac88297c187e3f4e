/*
 * Shows a scanned device's MAC address, taken from the launching Intent's address extra. When the
 * add button is tapped, it posts the address to the add-device API through UrlTask. The response's
 * status field picks the message: success shows a toast and fail shows the already-bound message.
 * A transport error shows a failure toast.
 */
package com.cymera.weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindedDevice extends Activity {

	private String address;

	@Bind(R.id.textView)
	TextView textView;
	@Bind(R.id.imageView)
	ImageView imageView;
	@Bind(R.id.tv_device_name)
	TextView tvDeviceName;
	@Bind(R.id.tv_device_mac)
	TextView tvDeviceMac;
	@Bind(R.id.tv_start_scan)
	TextView tvStartScan;
	@Bind(R.id.btn_add_device)
	RelativeLayout btnAddDevice;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.lv_warning)
	LinearLayout lvWarning;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finded_device);
		ButterKnife.bind(this);
		address = getIntent().getStringExtra("address");
		// Without the extra, the MAC label keeps its layout text.
		if (address != null) {
			tvDeviceMac.setText("Mac地址: " + address);
		}
		Mlog.e(address + "空");
	}

	@OnClick(R.id.btn_add_device)
	void addDevice() {
		// The activity finishes right after sending; the response callbacks still run later and
		// use this activity for their toasts.
		apiAddDeviceRequest(address);
		finish();
	}

	@OnClick(R.id.iv_back)
	void back() {
		finish();
	}

	private void apiAddDeviceRequest(String address) {
		HashMap<String, String> maps = new HashMap<String, String>();
		// The address is sent under the dev_mac form key.
		maps.put("dev_mac", address);
		new UrlTask().apiAddDevice(Request.Method.POST, maps, new UrlTask.CallBack() {

					@Override
					public void callBackSucess(String str) {
						Mlog.e("str" + str);
						try {
							JSONObject jsonObject = new JSONObject(str);
							// The cast needs mesg to be a string. A missing mesg or status key
							// throws JSONException, which is only printed.
							String mesg = (String) jsonObject.get("mesg");
							Mlog.e(mesg);
							if (jsonObject.getString("status").equals("success")) {
								finish();
								Toast.makeText(FindedDevice.this, "添加成功!", Toast.LENGTH_SHORT)
										.show();
							} else if (jsonObject.getString("status").equals(
									"fail")) {
								Config.Toast("设备已存在或已被他人绑定!");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void callBackError(String str) {
						Toast.makeText(FindedDevice.this, "添加失败!设备已存在", Toast.LENGTH_SHORT).show();

					}
				});

	}

}
