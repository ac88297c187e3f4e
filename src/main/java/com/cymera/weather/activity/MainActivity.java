/*
 * Hosts a bottom bar of five tabs that switches one container among five fragments by hiding and
 * showing them, and marks the chosen tab's icon and label. onCreate binds the views, then init
 * builds three parallel lists of containers, icons and labels. Their index order, 0 to 4, matches
 * the positions the tab methods pass to changeCheck, and init opens the home tab. Each onResume
 * fetches sunrise and sunset data, sorts the current time into a static nowStatus read through
 * getNowStatus, and asks HomeFragment to redraw its background. The activity also turns Weibo
 * share results into toasts and exits only on a second back press within two seconds.
 */
package com.cymera.weather.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.cymera.weather.AppManager;
import com.cymera.weather.R;
import com.cymera.weather.config.Config;
import com.cymera.weather.fragment.CityFragment;
import com.cymera.weather.fragment.FriendFragment;
import com.cymera.weather.fragment.HomeFragment;
import com.cymera.weather.fragment.MyEnvironmentFragment;
import com.cymera.weather.fragment.UserFragment;
import com.cymera.weather.utils.DateUtils;
import com.cymera.weather.utils.FlymeUtils;
import com.cymera.weather.utils.MIUIUtils;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.utils.SystemBarTintManager;
import com.cymera.weather.utils.Utils;
import com.cymera.weather.volley.UrlTask;
import com.cymera.weather.volley.requestmodel.ApiSunModel;
import com.meizu.flyme.reflect.StatusBarProxy;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the Weibo response interface lets onNewIntent pass this activity as the handler, so
 * share results arrive in onResponse.
 */
public class MainActivity extends FragmentActivity implements
		IWeiboHandler.Response {

	/**
	 * 退出时间
	 */
	private static long firstTime = 0;
	/**
	 * These fields are package-private so that MainActivity$$ViewBinder can assign them directly.
	 */
	@Bind(R.id.textView1)
	TextView txtHome;
	@Bind(R.id.linearLayout1)
	RelativeLayout homeLayout;

	@Bind(R.id.textView2)
	TextView txtMyEnvironment;
	@Bind(R.id.linearLayout2)
	RelativeLayout myEnvironmentLayout;

	@Bind(R.id.textView3)
	TextView txtCity;
	@Bind(R.id.linearLayout3)
	RelativeLayout cityLayout;

	@Bind(R.id.textView4)
	TextView txtFriend;
	@Bind(R.id.linearLayout4)
	RelativeLayout friendLayout;

	@Bind(R.id.textView5)
	TextView txtUser;
	@Bind(R.id.linearLayout5)
	RelativeLayout userLayout;

	@Bind(R.id.tab_img_home)
	ImageView tabImgHome;
	@Bind(R.id.tab_img_environment)
	ImageView tabImgEnvironment;
	@Bind(R.id.tab_img_city)
	ImageView tabImgCity;
	@Bind(R.id.tab_img_friend)
	ImageView tabImgFriend;
	@Bind(R.id.tab_img_my)
	ImageView tabImgMy;

	/**
	 * The three lists are filled in tab order by init. changeCheck indexes all three with the same
	 * position.
	 */
	private ArrayList<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
	private ArrayList<ImageView> imgLists = new ArrayList<ImageView>();
	private ArrayList<TextView> txtLists = new ArrayList<TextView>();

	/**
	 * Each tab method shows its fragment first and then updates the highlight. Both use the same
	 * tab index.
	 */
	@OnClick(R.id.linearLayout1)
	void linearLayout1() {
		changeFrament(homeFragment);
		changeCheck(0);
	}

	@OnClick(R.id.linearLayout2)
	void linearLayout2() {
		changeFrament(myEnvironmentFragment);
		changeCheck(1);
	}

	@OnClick(R.id.linearLayout3)
	void linearLayout3() {
		changeFrament(cityFragment);
		changeCheck(2);
	}

	@OnClick(R.id.linearLayout4)
	void linearLayout4() {
		changeFrament(friendFragment);
		changeCheck(3);
	}

	@OnClick(R.id.linearLayout5)
	void linearLayout5() {
		changeFrament(userFragment);
		changeCheck(4);
	}

	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;
	private boolean isFirst = true;

	private Fragment homeFragment;
	private Fragment myEnvironmentFragment;
	private Fragment cityFragment;
	private Fragment friendFragment;
	private Fragment userFragment;
	/**
	 * This is null until the first changeFrament call, which uses it to decide whether something
	 * must be hidden.
	 */
	private Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Binding must come before init, which reads the bound fields. Otherwise the lists would
		// hold nulls and getLayoutParams would throw.
		ButterKnife.bind(this);

		AppManager.getAppManager().addFragmentActivity(this);
		AppManager.getAppManager().finishAllActivity();

		init();

		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The intent is forwarded to a newly created MyEnvironmentFragment, not to the instance
		// held in myEnvironmentFragment. The static Weibo share API then parses it and calls back
		// onResponse on this activity.
		MyEnvironmentFragment myEnvironmentFragment = new MyEnvironmentFragment();
		myEnvironmentFragment.onNewIntent(intent);
		MyEnvironmentFragment.getmWeiboShareAPI().handleWeiboResponse(intent,
				this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only OK, cancel and fail codes produce a toast; any other code is ignored silently.
		switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				Toast.makeText(this, "分享成功!", Toast.LENGTH_SHORT).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				Toast.makeText(this, "分享已取消!", Toast.LENGTH_SHORT).show();
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				Toast.makeText(this, "分享失败~", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private void init() {
		homeFragment = new HomeFragment();
		myEnvironmentFragment = new MyEnvironmentFragment();
		cityFragment = new CityFragment();
		friendFragment = new FriendFragment();
		userFragment = new UserFragment();
		fragmentManager = getSupportFragmentManager();

		layouts.add(homeLayout);
		layouts.add(myEnvironmentLayout);
		layouts.add(cityLayout);
		layouts.add(friendLayout);
		layouts.add(userLayout);

		imgLists.add(tabImgHome);
		imgLists.add(tabImgEnvironment);
		imgLists.add(tabImgCity);
		imgLists.add(tabImgFriend);
		imgLists.add(tabImgMy);

		txtLists.add(txtHome);
		txtLists.add(txtMyEnvironment);
		txtLists.add(txtCity);
		txtLists.add(txtFriend);
		txtLists.add(txtUser);

		//设置容器宽
		for (int i = 0; i < layouts.size(); i++) {
			// The cast requires each container's parent to be a LinearLayout. Config.width is
			// split five ways with integer division: 1080 gives 216 each, while 1082 also gives
			// 216 and leaves 2 pixels unused.
			LinearLayout.LayoutParams pm = (LinearLayout.LayoutParams) layouts
					.get(i).getLayoutParams();
			pm.width = Config.width / 5;
			layouts.get(i).setLayoutParams(pm);
		}

		changeFrament(homeFragment);
		changeCheck(0);
	}

	/**
	 * 跳转
	 * 
	 * @param fragment
	 */
	private void changeFrament(Fragment fragment) {
		// Fragments are never removed or replaced, so each keeps its view state between switches.
		// Picking the tab already shown starts no transaction. A fragment not yet added is added,
		// with the current one hidden if there is one. An already added fragment is shown and the
		// current one hidden. Only this method adds fragments, so an added fragment implies an
		// earlier call set currentFragment.
		if (fragment == currentFragment) {
			// do nothing
		} else {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			if (!fragment.isAdded()) { // 先判断是否被add过
				if (currentFragment != null) {
					fragmentTransaction.hide(currentFragment).add(
							R.id.fragment_content, fragment).commit(); // 隐藏当前的fragment
					// add下一个到Activity中
				} else {
					fragmentTransaction.add(R.id.fragment_content, fragment)
							.commit();
				}
			} else {
				fragmentTransaction.hide(currentFragment).show(fragment)
						.commit(); // 隐藏当前的fragment
				if (fragment == myEnvironmentFragment) {
				}

			}
			currentFragment = fragment;
		}

	}

	/**
	 * The loop bound is fixed at 5 and matches the list sizes. A position outside 0 to 4 leaves
	 * every tab deselected with the default text colour.
	 */
	private void changeCheck(int position) {
		for (int i = 0; i < 5; i++) {
			if (i == position) {
				imgLists.get(i).setSelected(true);
				txtLists.get(i).setTextColor(
						getResources().getColor(R.color.tab_font_chose));
			} else {
				imgLists.get(i).setSelected(false);
				txtLists.get(i).setTextColor(
						getResources().getColor(R.color.tab_font_defaut));
			}
		}
	}

	/**
	 * 双击返回键
	 */

	@Override
	public void onBackPressed() {

		// A press toasts unless the previous press was under 2000 ms ago. For example, a press at
		// t=10000 toasts, and a second at t=11500 passes 12000 > 11500 and exits. firstTime is
		// static and starts at 0, so the very first press always toasts, and it is updated on
		// every press.
		if (firstTime + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
			finish();
		} else {
			Config.Toast("再按一次返回键退出");
		}
		firstTime = System.currentTimeMillis();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onResume() {
		super.onResume();
		// The sun request runs on every resume, so nowStatus and the home background follow the
		// time of day when the user returns.
		apiSunRequest();
		MobclickAgent.onResume(this);
		AnalyticsConfig.enableEncrypt(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Below Lollipop, the code branches by ROM check: MIUI V6, then Flyme, then KitKat. There
	 * color only decides dark status-bar text or icons, and the tint stays transparent. On
	 * Lollipop and later the window is laid out behind the bars. STATE_WHITE_BG maps to
	 * R.color.dawn, and any other value is passed to getColor, so it must be a colour resource id
	 * there.
	 */
	public void setColor(int color) {
		if (!Utils.hasLollipop()) { // 低于5.0的版本
			if (MIUIUtils.isMIUIV6()) {
				SystemBarTintManager mTintManager = new SystemBarTintManager(
						this);
				mTintManager.setStatusBarTintEnabled(true);
				// On MIUI, dark mode is on only for the white-background state.
				if (color == Config.STATE_WHITE_BG) {
					mTintManager.setStatusBarDarkMode(true, this);
					mTintManager.setStatusBarTintResource(Color.TRANSPARENT);
				} else {
					mTintManager.setStatusBarDarkMode(false, this);
					mTintManager.setStatusBarTintResource(Color.TRANSPARENT);
				}
			} else if (FlymeUtils.isFlyme()) {
				// On Flyme, dark mode is always set. Dark status-bar icons are added only for the
				// white-background state.
				StatusBarProxy.setImmersedWindow(getWindow(), true);
				SystemBarTintManager mTintManager = new SystemBarTintManager(
						this);
				mTintManager.setStatusBarTintEnabled(true);
				mTintManager.setStatusBarDarkMode(true, this);
				mTintManager.setStatusBarTintResource(Color.TRANSPARENT);
				if (color == Config.STATE_WHITE_BG) {
					StatusBarProxy.setStatusBarDarkIcon(getWindow(), true);
				}
			} else if (Utils.hasKitKat()) {
				SystemBarTintManager mTintManager = new SystemBarTintManager(
						this);
				mTintManager.setStatusBarTintEnabled(true);
				mTintManager.setStatusBarDarkMode(true, this);
				mTintManager.setStatusBarTintResource(Color.TRANSPARENT);
				if (color == Config.STATE_WHITE_BG) {
				}
			}
		} else if (Utils.hasLollipop()) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			if (color == Config.STATE_WHITE_BG) {
				window.setStatusBarColor(getResources().getColor(R.color.dawn));
			} else {
				window.setStatusBarColor(getResources().getColor(color));
			}
			window.setNavigationBarColor(Color.TRANSPARENT);
		}
	}

	/**
	 * 获取日出日落时间
	 */
	public void apiSunRequest() {
		// The response is expected to be JSON with an errMsg field and, on success, a retData
		// object holding sunrise and sunset times.
		UrlTask task = new UrlTask();
		task.apisun(Request.Method.GET, new UrlTask.CallBack() {

			@Override
			public void callBackSucess(String str) {
				Mlog.e("str" + str);
				try {
					JSONObject jsonObject = new JSONObject(str);
					String mesg = (String) jsonObject.get("errMsg");
					if ("success".equals(mesg)) {
						long sunRise;
						long sunSet;
						long now;
						// 如果成功则获取数据
						String retData = jsonObject.getString("retData");
						ApiSunModel apiSunModel = Config.gson.fromJson(retData,
								ApiSunModel.class);
						String sunrise = apiSunModel.getSunrise();

						String sunset = apiSunModel.getSunset();
						// The arithmetic below treats these values and now as minutes of the day:
						// noon is 720, an hour is 60, and the log divides by 60 to show hours.
						sunRise = DateUtils.getLongTime(sunrise);
						sunSet = DateUtils.getLongTime(sunset);
						now = DateUtils.getNowDate(new Date());

						Mlog.e("现在时间是________>>>" + now / 60 + "--日出时间:"
								+ sunRise / 60 + "--日落时间:" + sunSet / 60);

						//日出后1小时
						 long SunRiseAfterHour = sunRise + 60;
						//日落前1小时
						 long SunSetBeforeHour = sunSet - 60;
						//中午12点
						long noon=  720;
						//日出前半个小时
						long SunRiseBeforeHalfHour=sunRise - 30;

						// Integer quarters of the sunrise-to-noon and noon-to-sunset spans set the
						// boundaries. With sunRise 360 and sunSet 1080, both quarters are 90. The
						// boundaries are then condition1 450, condition2 630, condition3 810 and
						// condition4 990.
						long noontime = (noon - sunRise) / 4; // 日出到中午时长的四分之一
						long afternoontime = (sunSet - noon ) / 4; // 中午到日落时长的四分之一
						long condition1 = sunRise + noontime;		//早晨和上午边界
						long condition2 = noon- noontime;		//上午和中午边界
						long condition3 = noon + afternoontime;		//中午和下午边界
						long condition4 = noon + afternoontime*3;		//下午和傍晚边界

						// The intervals are half-open and checked in order. With the numbers
						// above, now 900 falls in [810, 990) and gives "dusk", while anything
						// before sunrise or at or after sunset gives "night". These exact strings
						// are what getNowStatus returns, so any code comparing it depends on them.
						if ((sunRise <= now) && (now < condition1)) {
							nowStatus = "dawn";    //黎明-早晨
						}else if ((condition1<= now) && (now < condition2)) {
							nowStatus = "moring";    //上午
						}else if ((condition2<= now) && (now < condition3)) {
							nowStatus = "noon";    //中午
						}else if ((condition3<= now) && (now < condition4)) {
							nowStatus = "dusk";    //下午
						}else if ((condition4<= now) && (now < sunSet)) {
							nowStatus = "nightfall";    //傍晚
						}else{
							nowStatus = "night";    //夜晚
						}

					}
					// Whether or not errMsg was success, the code still logs and calls
					// HomeFragment.changeBg. On a failed result the background is redrawn from the
					// previous nowStatus.
					Mlog.e(mesg);
						((HomeFragment)homeFragment).changeBg();
				} catch (JSONException e) {
					// A parse failure skips both the status update and changeBg, leaving the
					// previous state in place.
					e.printStackTrace();
				}
				Mlog.e("请求成功");
			}

			@Override
			public void callBackError(String error) {
				// On a request error nowStatus keeps its last value.
				Mlog.e("请求失败:" + error);
			}
		});
	}

	/**
	 * This is static, so the value outlives activity instances and keeps its last result across
	 * recreation. It starts as "moring" until the first successful response.
	 */
	private static String nowStatus = "moring";

	/**
	 * Being static, this getter lets code without a reference to the activity read the current
	 * time-of-day state.
	 */
	public static String getNowStatus() {
		return nowStatus;
	}

	public void setNowStatus(String nowStatus) {
		MainActivity.nowStatus = nowStatus;
	}
}
