/*
 * Shows the user's bound devices or an empty-state page. Each onResume with a stored token fetches
 * the device data with GET and parses it with Gson into UserDeviceModel. showData then swaps
 * either UserDeviceListFragment, carrying the model, or UserEmptyDeviceFragment into
 * fragment_content. The header's right button opens UserAddDeviceActivity.
 */
package com.cymera.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.fragment.UserDeviceListFragment;
import com.cymera.weather.fragment.UserEmptyDeviceFragment;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.DataUploadModel;
import com.cymera.weather.volley.requestmodel.UserDeviceModel;
import com.cymera.weather.widget.HeaderView;

import java.util.ArrayList;

/**
 * 用户设备界面
 */
public class UserMyDevicesActivity extends FragmentActivity {
    @Bind(R.id.headView1)
    HeaderView headView1;
    private DataUploadModel model;
    private ArrayList<DataUploadModel.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevices);
        ButterKnife.bind(this);

        list = new ArrayList<DataUploadModel.DataBean>();
        model = new DataUploadModel();
        DataUploadModel.DataBean dataBean = new DataUploadModel.DataBean();
        dataBean.setDevice_mac("7C:EC:79:E4:24:D5");
        dataBean.setLongitude("1");
        dataBean.setDatatime("1");
        dataBean.setLatitude("1");
        dataBean.setHumidity("1");
        dataBean.setPressure("1");
        dataBean.setUvIndex("1");

        list.add(dataBean);
        model.setData(list);

        Mlog.e(model.getData().size());

        headView1.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from the add-device screen runs onResume again. The device list is
                // therefore re-requested without extra code here.
                Intent intent = new Intent(UserMyDevicesActivity.this,UserAddDeviceActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // No token means no request. This class places no fragment in fragment_content until a
        // response arrives.
        if (!TextUtils.isEmpty(Config.sp.getToken())){
            apiUserDeviceRequest();
        }
    }

    /**
     * 根据有没有绑定设备对fragment相互切换
     */
    public void showData(UserDeviceModel model) {
        // The list fragment is chosen only when the model, its data and a non-empty dev_mac list
        // all exist. A null parse result, missing data or an empty dev_mac list falls through to
        // the empty-state fragment.
        if (model != null && model.getData()!=null && model.getData().getDev_mac() != null &&model.getData().getDev_mac().size()!=0 ) {
            UserDeviceListFragment userDeviceListFragment = new UserDeviceListFragment();
            Bundle bundle = new Bundle();
            // Passes the whole parsed response to the fragment under the key model. This requires
            // UserDeviceModel to implement Serializable.
            bundle.putSerializable("model", model);
            userDeviceListFragment.setArguments(bundle);

            // commit throws IllegalStateException once the activity's state has been saved, for
            // example when the response arrives after the screen is left. In both branches it is
            // caught and logged so the callback does not crash.
            try {
                // replace removes whichever fragment is currently shown. Repeated responses
                // therefore swap pages instead of stacking them.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, userDeviceListFragment).commit();
            }catch (IllegalStateException e){
                e.printStackTrace();
                Mlog.e("异常捕获!");
            }

        } else {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new UserEmptyDeviceFragment()).commit();
            }catch (IllegalStateException e){
                e.printStackTrace();
                Mlog.e("异常捕获!");
            }
        }
    }

    /**
     * 请求用户绑定后的设备接口
     */
    private void apiUserDeviceRequest() {//用户的设备信息
        new UrlTask().apiUserDevice(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                Mlog.e("str" + str);
                // Gson returns null for an empty body, and showData treats that the same as having
                // no devices.
                UserDeviceModel model = Config.gson.fromJson(str.toString(), UserDeviceModel.class);
                showData(model);
                Mlog.e("请求成功");
            }

            @Override
            public void callBackError(String error) {
                // On error the fragment currently shown is left unchanged.
                Mlog.e("请求失败:" + error);
            }
        });
    }
}
