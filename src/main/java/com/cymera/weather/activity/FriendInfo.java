/*
 * Shows one friend's environment readings as four swipeable pages: temperature, humidity, UV index
 * and pressure. The friend comes from the "id" and "name" extras. onCreate sends a real-time
 * request for that id. Status "0" turns the reply's data into a DevicePersonRealTimeModel, and
 * status "1" uses a model with "-" in every reading. Either way initViewPager builds one fragment
 * per reading, each given the id plus its reading under "str". A page listener swaps the indicator
 * image to match the selected page. A failed request shows a toast and leaves the pager without an
 * adapter.
 */
package com.cymera.weather.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.fragment.EnvironmentHumidityFragment;
import com.cymera.weather.fragment.EnvironmentPressureFragment;
import com.cymera.weather.fragment.EnvironmentTemperatureFragment;
import com.cymera.weather.fragment.EnvironmentUltravioletRaysFragment;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.DevicePersonRealTimeModel;
import com.cymera.weather.widget.DepthPageTransformer;
import com.cymera.weather.widget.HeaderView;
import com.zallavex.lesscode.core.DisplayLess;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfo extends FragmentActivity implements BDLocationListener {

	@Bind(R.id.viewPager1)
	ViewPager viewPager1;
	@Bind(R.id.pager_layout)
	LinearLayout pagerLayout;
	@Bind(R.id.img_indictor)
	ImageView imgIndictor;
	@Bind(R.id.headView1)
	HeaderView headView1;
	private FragmentManager fragmentManager;
	private MyFragmentPagerAdapter fragmentPagerAdapter;
	private EnvironmentTemperatureFragment temperatureFragment;
	private EnvironmentHumidityFragment humidityFragment;
	private EnvironmentUltravioletRaysFragment ultravioletRaysFragment;
	private EnvironmentPressureFragment environmentPressureFragment;
	/**
	 * The adapter is given this same list object and reads pages from it directly.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private DevicePersonRealTimeModel model;
	private String name;
	private String id;
	private String numTemp;
	private String numHumi;
	private String numUVIndex;
	private String numPress;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finded_info);
		ButterKnife.bind(this);
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		// Sent before the header is set up. The reply arrives later through the callback.
		apiFriendPersonRealtimeRequest(id);
		ContextCompat.getDrawable(this, R.drawable.back);
		headView1.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Title is the friend's name from the extra followed by a fixed suffix.
		headView1.setTitle(name+"的环境");
	}



	private void apiFriendPersonRealtimeRequest(final String userid) {
		UrlTask urlTask = new UrlTask();
		urlTask.apifriendPersonRealtime(
				Request.Method.GET, userid, new UrlTask.CallBack() {

					@Override
					public void callBackSucess(String str) {
						Mlog.e("str" + str);
						try {
							JSONObject jsonObject = new JSONObject(str);
							String status = jsonObject.getString("status");
							// A status other than "0" or "1" sets no adapter, and the pager stays
							// empty.
							if ("0".equals(status)) {
								JSONObject data = jsonObject.getJSONObject("data");
								// data is turned back into JSON text so Gson can build the model
								// from it.
								model = Config.gson.fromJson(data.toString(), DevicePersonRealTimeModel.class);
								Mlog.e("好友天气 "+String.valueOf(model));
								initViewPager(model);
							}else if ("1".equals(status)){
								// Status "1" means there are no readings, so every page shows "-"
								// instead of staying blank.
								DevicePersonRealTimeModel model1 = new DevicePersonRealTimeModel();
								model1.setDatatime("-");
								model1.setTemperature("-");
								model1.setUvIndex("-");
								model1.setPressure("-");
								model1.setHumidity("-");
								initViewPager(model1);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						Mlog.e("请求成功");
					}

					@Override
					public void callBackError(String str) {
						Mlog.e("请求失败:" + str);
						Toast.makeText(FriendInfo.this, "暂无该好友数据", Toast.LENGTH_SHORT).show();
					}
				});
	}

	//初始化ViewPager
	private void initViewPager(DevicePersonRealTimeModel model) {
		numTemp = model.getTemperature();
		numHumi = model.getHumidity();
		numPress = model.getPressure();
		numUVIndex = model.getUvIndex();

		// Each fragment gets the friend id through its constructor, and its reading as "str" with
		// flag true through its arguments.
		temperatureFragment = new EnvironmentTemperatureFragment(id);
		Bundle bundle0 = new Bundle();
		bundle0.putString("str",model.getTemperature());
		bundle0.putBoolean("flag",true);
		temperatureFragment.setArguments(bundle0);
		humidityFragment = new EnvironmentHumidityFragment(id);
		Bundle bundle1 = new Bundle();
		bundle1.putString("str",model.getHumidity());
		bundle1.putBoolean("flag",true);
		humidityFragment.setArguments(bundle1);
		ultravioletRaysFragment = new EnvironmentUltravioletRaysFragment(id);
		Bundle bundle2 = new Bundle();
		bundle2.putString("str",model.getUvIndex());
		bundle2.putBoolean("flag",true);
		ultravioletRaysFragment.setArguments(bundle2);


		environmentPressureFragment = new EnvironmentPressureFragment(id);
		Bundle bundle3 = new Bundle();
		bundle3.putString("str",model.getPressure());
		bundle3.putBoolean("flag",true);
		environmentPressureFragment.setArguments(bundle3);

		// The order of adds is the page order, which is why changeDate maps 0 to temperature's
		// indicator up to 3 for pressure.
		fragments.add(temperatureFragment);
		fragments.add(humidityFragment);
		fragments.add(ultravioletRaysFragment);
		fragments.add(environmentPressureFragment);

		fragmentManager = getSupportFragmentManager();
		fragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragments);
		viewPager1.setAdapter(fragmentPagerAdapter);

		viewPager1.setPageTransformer(true, new DepthPageTransformer());
		// With four pages, a limit of 3 keeps every page alive from either end, so swiping never
		// recreates a fragment.
		viewPager1.setOffscreenPageLimit(3);
		//设置两view之间的间距
		viewPager1.setPageMargin(DisplayLess.$dp2px(18));
		viewPager1.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager1.setCurrentItem(0);
		//设置viewpager的没内容时候边缘效果
		viewPager1.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		// The pager is already at item 0, so setCurrentItem(0) need not raise a selection event.
		// This call sets the first indicator directly.
		changeDate(0);


	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {

	}

	// 自定义的fragment适配器
	private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
		private FragmentManager fm;
		private ArrayList<Fragment> fragments;

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		public ArrayList<Fragment> getList() {
			return fragments;
		}

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			this.fm = fm;
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		// 返回POSITION_NONE，刷新时重新创建页面
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}


		/**
		 * Removes all current fragments in one committed transaction and runs it at once, so the
		 * manager holds none of them before the new list is shown.
		 */
		public void setFragments(ArrayList<Fragment> fragments) {
			if (this.fragments != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment f : this.fragments) {
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}
			this.fragments = fragments;
			notifyDataSetChanged();
		}

		/**
		 * Same as setFragments, except the given fragment is kept. It is compared by identity, not
		 * equals.
		 */
		public void setOtherFragments(ArrayList<Fragment> fragments, Fragment fragment) {
			if (this.fragments != null) {
				FragmentTransaction ft = fm.beginTransaction();
				for (Fragment f : this.fragments) {
					if (f != fragment) {

						ft.remove(f);
					}

				}
				ft.commit();
				fm.executePendingTransactions();
			}
			this.fragments = fragments;
			notifyDataSetChanged();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			return obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The removal goes through the fragment's own manager and is committed before the
			// superclass handles the page.
			FragmentManager manager = ((Fragment) object).getFragmentManager();
			FragmentTransaction trans = manager.beginTransaction();
			trans.remove((Fragment) object);
			trans.commit();
			super.destroyItem(container, position, object);
		}

	}

	/**
	 * Positions 0 to 3 pick matching indicator images. Any other position leaves the image as it
	 * is.
	 */
	private void changeDate(int position) {
		switch (position) {
			case 0: {
				imgIndictor.setBackgroundResource(R.drawable.icon_indicator0);
				break;
			}
			case 1: {
				imgIndictor.setBackgroundResource(R.drawable.icon_indicator1);
				break;
			}
			case 2: {
				imgIndictor.setBackgroundResource(R.drawable.icon_indicator2);
				break;
			}
			case 3: {
				imgIndictor.setBackgroundResource(R.drawable.icon_indicator3);
				break;
			}
			default:
				break;
		}
	}

	//	自定义的page监听器
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private boolean isEnd;
		private int position;

		@Override
		public void onPageScrolled(int i, float v, int i1) {

		}

		@Override
		public void onPageSelected(int position) {
			this.position = position;
			changeDate(position);
		}

		@Override
		public void onPageScrollStateChanged(int i) {

		}


	}


}
