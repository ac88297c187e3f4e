/*
 * Requests the user's realtime readings each time the view is created, then builds a four-page
 * pager whose pages receive their reading through arguments. An indicator image follows the
 * selected page. The adapter and the share dialog both read the same model: the adapter pushes its
 * temperature into the temperature page after each update, and the dialog shows all four readings
 * with units.
 */
package com.cymera.weather.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.cymera.weather.BaseFragment;
import com.cymera.weather.R;
import com.cymera.weather.activity.Constans;
import com.cymera.weather.config.Config;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.DevicePersonRealTimeModel;
import com.cymera.weather.widget.DepthPageTransformer;
import com.cymera.weather.widget.dialog.ShareDialog;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.zallavex.lesscode.core.DisplayLess;
import com.zallavex.lesscode.core.ViewLess;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的环境: the user's own current readings (device/person/realtime) on the four pages of FriendInfo,
 * in its order (temperature, humidity, UV, pressure; flag false, so each shows the user's 24 h
 * history). Share opens ShareDialog with the readings; its Weibo target shares Constans.shareText,
 * and Weibo's reply comes back to the activity, which hands it to getmWeiboShareAPI().
 */
public class MyEnvironmentFragment extends BaseFragment {
    /**
     * One indicator image per page, indexed by the selected position, so it needs as many entries
     * as the pager has pages.
     */
    private static final int[] INDICATORS = {R.drawable.icon_indicator0, R.drawable.icon_indicator1,
            R.drawable.icon_indicator2, R.drawable.icon_indicator3};
    /**
     * Static, so the one Weibo API built by getmWeiboShareAPI outlives this fragment and is shared
     * by all instances.
     */
    private static IWeiboShareAPI mWeiboShareAPI;
    private ViewPager viewPager1;
    private ImageView imgIndictor;
    private EnvironmentTemperatureFragment temperatureFragment;
    /**
     * Null until the first reply or failure builds the pager; the share button checks it.
     */
    private DevicePersonRealTimeModel model;

    /** Made on first use, so it is there whenever MainActivity gets an intent, shared or not. */
    public static IWeiboShareAPI getmWeiboShareAPI() {
        if (mWeiboShareAPI == null) {
            mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(Config.context, Constans.APP_KEY);
            mWeiboShareAPI.registerApp();
        }
        return mWeiboShareAPI;
    }

    /** Called by MainActivity on a new, unattached instance; the activity handles the reply itself. */
    public void onNewIntent(Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_environment, container, false);
        viewPager1 = ViewLess.$(view, R.id.viewPager1);
        imgIndictor = ViewLess.$(view, R.id.img_indictor);
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to share until the readings are in
                if (model != null) {
                    share();
                }
            }
        });
        // The pager is built only when this request returns, whether it succeeds or fails.
        apidevicePersonRealtimeRequest();
        return view;
    }

    /** Status "0" gives the readings; "1" (none yet), a bad reply or a failed request give "-" on every page. */
    private void apidevicePersonRealtimeRequest() {
        new UrlTask().apidevicePersonRealtime(Request.Method.GET, new UrlTask.CallBack() {
            @Override
            public void callBackSucess(String str) {
                DevicePersonRealTimeModel data = null;
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if ("0".equals(jsonObject.getString("status"))) {
                        // The data object is turned back into text so that Gson can read its
                        // fields into the model.
                        data = Config.gson.fromJson(jsonObject.getJSONObject("data").toString(), DevicePersonRealTimeModel.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initViewPager(data);
            }

            @Override
            public void callBackError(String str) {
                initViewPager(null);
            }
        });
    }

    private void initViewPager(DevicePersonRealTimeModel data) {
        // A reply that arrives after the view is destroyed is dropped, because the pager belongs
        // to a view that is gone.
        if (getView() == null) {
            return;
        }
        if (data == null) {
            // Placeholder model with every field set to "-", so each page and the share dialog
            // show "-".
            data = new DevicePersonRealTimeModel();
            data.setDatatime("-");
            data.setTemperature("-");
            data.setUvIndex("-");
            data.setPressure("-");
            data.setHumidity("-");
        }
        model = data;
        String id = Config.sp.getUserid();
        // Every page gets the stored user id; with flag false they chart the logged-in user in any
        // case.
        temperatureFragment = new EnvironmentTemperatureFragment(id);
        final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // This order fixes the page positions that INDICATORS and the position-0 check in
        // instantiateItem depend on.
        fragments.add(page(temperatureFragment, model.getTemperature()));
        fragments.add(page(new EnvironmentHumidityFragment(id), model.getHumidity()));
        fragments.add(page(new EnvironmentUltravioletRaysFragment(id), model.getUvIndex()));
        fragments.add(page(new EnvironmentPressureFragment(id), model.getPressure()));
        // Uses the child fragment manager because the pages live inside this fragment.
        viewPager1.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // A recreated screen gets back its restored pages here instead of from getItem.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object page = super.instantiateItem(container, position);
                if (position == 0) {
                    // Keeps temperatureFragment pointing at the instance actually shown, so
                    // setData reaches it.
                    temperatureFragment = (EnvironmentTemperatureFragment) page;
                }
                return page;
            }

            // The temperature page shows the user's own reading only through setData, once its view is made.
            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // Skips the "-" placeholder. A real reading such as "25" is pushed again after
                // every pager update, not only the first.
                if (!"-".equals(model.getTemperature())) {
                    temperatureFragment.setData(model.getTemperature());
                }
            }
        });
        viewPager1.setPageTransformer(true, new DepthPageTransformer());
        // A limit of 3 with four pages keeps every page created, so swiping neither destroys and
        // rebuilds pages nor repeats their history requests.
        viewPager1.setOffscreenPageLimit(3);
        // An 18 dp gap between pages, converted to pixels for the screen's density.
        viewPager1.setPageMargin(DisplayLess.$dp2px(18));
        viewPager1.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                imgIndictor.setBackgroundResource(INDICATORS[position]);
            }
        });
        // Set by hand for page 0 because onPageSelected fires only when the page changes.
        imgIndictor.setBackgroundResource(INDICATORS[0]);
    }

    private static Fragment page(Fragment fragment, String str) {
        // flag false makes each page chart the logged-in user's history; str is the reading shown
        // on that page.
        Bundle bundle = new Bundle();
        bundle.putString("str", str);
        bundle.putBoolean("flag", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void share() {
        final ShareDialog shareDialog = new ShareDialog(getActivity());
        // Units are added here, so the placeholder model gives "-°", "-%" and "-hPa".
        shareDialog.setTxtTemperature(model.getTemperature() + "°");
        shareDialog.setTxtHumidity(model.getHumidity() + "%");
        shareDialog.setTxtPressure(model.getPressure() + "hPa");
        shareDialog.setTxtUv(model.getUvIndex());
        shareDialog.setWeibo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                TextObject textObject = new TextObject();
                textObject.text = Constans.shareText;
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.textObject = textObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // The current time in milliseconds serves as the transaction id, so each share
                // gets a new id.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.multiMessage = weiboMessage;
                // Sent from the host activity, which is where Weibo later returns the result.
                getmWeiboShareAPI().sendRequest(getActivity(), request);
            }
        });
        shareDialog.show();
    }
}
