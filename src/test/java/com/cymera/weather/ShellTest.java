/*
 * Drives MainActivity under Robolectric against the local test server. Each test signs up and logs
 * in its own phone number, builds the shell, then idles the main looper until network replies have
 * reached the views. The tests cover tab switching and back-to-exit, the time-of-day colours, the
 * home weather and its report and alarm screens, the share result toast, the me tab's entries and
 * the profile editor. The server keeps users between tests in a run, so every test uses a
 * different number. Tests that move the default time zone depend on tearDown putting back the zone
 * captured in zone.
 */
package com.cymera.weather;

import static com.cymera.weather.Screens.click;
import static com.cymera.weather.Screens.newToast;
import static com.cymera.weather.Screens.next;
import static com.cymera.weather.Screens.text;
import static com.cymera.weather.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cymera.weather.activity.HomeWeatherForbidActivity;
import com.cymera.weather.activity.HomeWeatherWornActivity;
import com.cymera.weather.activity.MainActivity;
import com.cymera.weather.activity.UserActivity;
import com.cymera.weather.activity.UserFeedBackActivity;
import com.cymera.weather.activity.UserFriendApplicationActivity;
import com.cymera.weather.activity.UserMyDevicesActivity;
import com.cymera.weather.activity.UserRankActivity;
import com.cymera.weather.activity.WelcomeActivity;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.DateUtils;
import com.cymera.weather.volley.UrlConfig;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The shell, its home and me tabs, the profile. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
	/**
	 * Captured when the test instance is created, before any setClock call, so tearDown can
	 * restore the JVM-wide default zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() {
		// server() sets http.proxyHost and http.proxyPort on every call, so requests the app makes
		// in this Robolectric sandbox reach the local server.
		TestServer.server();
	}

	@After
	public void tearDown() {
		// setClock replaces the process-wide default zone. Without this restore, later tests would
		// read shifted local times.
		TimeZone.setDefault(zone);
	}

	private static MainActivity shell(String phone) {
		// Returns only the activity. The share test needs the controller to deliver newIntent, so
		// it calls shellController instead.
		return shellController(phone).get();
	}

	private static ActivityController<MainActivity> shellController(String phone) {
		// Sign-up and login run before the activity is built, so Config.sp already holds the token
		// and user id when MainActivity starts its requests.
		TestServer.newUser(phone, "secret0");
		TestServer.login(phone, "secret0");
		// setup() runs create, start and resume, so the returned shell is visible and its startup
		// requests are already queued.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void tabsSwitchWithoutRecreatingAndBackTwiceExits() {
		MainActivity main = shell("13862000001");
		TestServer.idleUntil(() -> !Config.sp.getJD().isEmpty());
		View home = main.findViewById(R.id.home_bg);
		// icons and labels are paired by index. The loop visits the me tab first and the home tab
		// last, so the shell is back on home for the checks after the loop.
		int[] icons = {R.id.tab_img_my, R.id.tab_img_environment, R.id.tab_img_city, R.id.tab_img_friend, R.id.tab_img_home};
		int[] labels = {R.id.textView5, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView1};
		for (int i = 0; i < icons.length; i++) {
			Screens.tab(main, icons[i]);
			assertTrue(main.findViewById(icons[i]).isSelected());
			// (i + 1) % 5 takes the next tab in the array and wraps from home at index 4 back to
			// me at index 0. This confirms that selecting one tab leaves another deselected.
			assertFalse(main.findViewById(icons[(i + 1) % 5]).isSelected());
			assertEquals(main.getResources().getColor(R.color.tab_font_chose),
					((TextView) main.findViewById(labels[i])).getCurrentTextColor());
		}
		View me = main.findViewById(R.id.me_profile);
		// assertSame checks that the home view captured before the loop is the same object after
		// visiting every tab, so returning to a tab reuses its view rather than rebuilding it.
		assertSame(home, main.findViewById(R.id.home_bg));
		assertTrue(home.isShown());
		// me_profile is found while the home tab shows, so the me tab's view already exists but is
		// hidden.
		assertFalse(me.isShown());
		Screens.tab(main, R.id.tab_img_my);
		assertSame(me, main.findViewById(R.id.me_profile));
		assertTrue(me.isShown());

		// The first back press only raises the hint toast compared here and leaves the activity
		// running. The second press within the same test finishes it.
		assertEquals("再按一次返回键退出", newToast(main::onBackPressed));
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Puts the default time zone where the local time is {@code minute}:20 of the day. */
	private static void setClock(long minute) {
		long day = 86400000L;
		// Date.getTime() is UTC-based, so this is the target millisecond of the day minus the
		// current UTC millisecond of the day. Java's % keeps the sign of the left operand.
		// Example: minute 360 (target 21,620,000 ms) with UTC time 23:00:00 (82,800,000 ms) gives
		// -61,180,000.
		long offset = ((minute * 60 + 20) * 1000 - new java.util.Date().getTime() % day) % day;
		// Moves the offset into the range of plus or minus half a day. In the example, -61,180,000
		// is below -43,200,000, so a day is added, giving 25,220,000 ms (+7 h 0 min 20 s).
		// 23:00:00 UTC then reads as 06:00:20 local.
		offset += offset > day / 2 ? -day : offset < -day / 2 ? day : 0;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "clock"));
	}

	@Test
	public void timeOfDayBoundsFollowTheSunTimes() throws Exception {
		MainActivity main = shell("13862000002");
		String body;
		try (InputStream in = new URL(UrlConfig.sumTime()).openStream()) {
			// The "\\A" delimiter makes the whole stream a single token. The URL goes through the
			// proxy properties set in setUp, so this reads the same sun times the app receives.
			body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		JSONObject sun = new JSONObject(body).getJSONObject("retData");
		long rise = DateUtils.getLongTime(sun.getString("sunrise"));
		long set = DateUtils.getLongTime(sun.getString("sunset"));
		// The test treats the sun times as minutes of the day, with 720 as noon. q1 is a quarter
		// of sunrise-to-noon and q2 a quarter of noon-to-sunset, truncated by integer division.
		// Example: rise 360 and set 1080 give q1 = q2 = 90.
		long q1 = (720 - rise) / 4, q2 = (set - 720) / 4;
		// Each boundary is paired with the minute before it, so both sides of every switch are
		// checked. With the example values the boundaries fall at 360, 450, 630, 810, 990 and
		// 1080.
		long[] at = {rise - 1, rise, rise + q1 - 1, rise + q1, 720 - q1 - 1, 720 - q1, 720 + q2 - 1,
				720 + q2, 720 + 3 * q2 - 1, 720 + 3 * q2, set - 1, set};
		// is[i] is the status expected at at[i]. "moring" is spelled as MainActivity reports it.
		String[] is = {"night", "dawn", "dawn", "moring", "moring", "noon", "noon", "dusk", "dusk",
				"nightfall", "nightfall", "night"};
		for (int i = 0; i < at.length; i++) {
			setClock(at[i]);
			// Clearing the status first makes idleUntil wait for the reply computed under the new
			// clock, not the status left by the previous iteration.
			main.setNowStatus("");
			main.apiSunRequest();
			TestServer.idleUntil(() -> !MainActivity.getNowStatus().isEmpty());
			assertEquals("minute " + at[i], is[i], MainActivity.getNowStatus());
			// The colour and drawable resources are spelled "morning", so the status is mapped
			// before building the resource names.
			String name = is[i].replace("moring", "morning");
			Resources res = main.getResources();
			assertEquals(res.getColor(res.getIdentifier(name, "color", main.getPackageName())),
					main.getWindow().getStatusBarColor());
			// The backgrounds are compared by their fill colour, because the window's drawable and
			// a freshly loaded one are different instances.
			assertEquals(color(res.getDrawable(res.getIdentifier("bg_" + name, "drawable", main.getPackageName()))),
					color(main.findViewById(R.id.home_bg).getBackground()));
		}
	}

	private static int color(Drawable shape) {
		// Throws ClassCastException, failing the test, if a background is not a GradientDrawable.
		return ((GradientDrawable) shape).getColor().getDefaultColor();
	}

	@Test
	public void homeShowsTheWeatherHereAndOpensReportAndAlarms() throws Exception {
		MainActivity main = shell("13862000003");
		TextView temp = main.findViewById(R.id.home_temp);
		// The degree sign appears only once the temperature reply has been written, so this waits
		// for the home weather to load.
		TestServer.idleUntil(() -> temp.getText().toString().endsWith("°"));
		// Asks the server directly, with the location and token the app stored, for the value the
		// home screen should show.
		String live = TestServer.call("GET", "weather/live?lon=" + Config.sp.getJD() + "&lat="
				+ Config.sp.getWD(), null, Config.sp.getToken());
		double here = new JSONObject(live).getJSONObject("data").getDouble("tempe");
		assertEquals(Config.getDouble1(here) + "°", temp.getText().toString());
		View days = main.findViewById(R.id.home_days);
		// Waits until the days view's texts split on " | " into 20 pieces, meaning the day list
		// has filled in.
		TestServer.idleUntil(() -> Screens.texts(days).split(" \\| ").length == 20);

		click(main, R.id.home_report);
		Intent report = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeWeatherForbidActivity.class.getName(), report.getComponent().getClassName());
		// The -99 default makes a missing "temp" extra fail the comparison.
		assertEquals(here, report.getDoubleExtra("temp", -99), 0.001);
		assertEquals(MainActivity.getNowStatus(), report.getStringExtra("nowStatus"));
		// Starts the report screen with the intent the shell sent, checking that it sets up from
		// these extras.
		Robolectric.buildActivity(HomeWeatherForbidActivity.class, report).setup();
		click(main, R.id.home_alarm);
		assertTrue(next(main) instanceof HomeWeatherWornActivity);
	}

	@Test
	public void weiboShareResultToastsInTheShell() {
		ActivityController<MainActivity> shell = shellController("13862000004");
		MainActivity main = shell.get();
		Screens.tab(main, R.id.tab_img_environment);
		// The share action is used only after the environment tab's pager has an adapter.
		TestServer.idleUntil(() -> ((ViewPager) main.findViewById(R.id.viewPager1)).getAdapter() != null);
		click(main, R.id.tv_share);
		// layout3 is the dialog entry that starts the share activity. Its intent is then fed back
		// through newIntent, as when the user returns to the shell.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.layout3));
		Intent result = shadowOf(main).getNextStartedActivity();
		assertEquals("分享成功!", newToast(() -> shell.newIntent(result)));
	}

	@Test
	public void meTabOpensItsFiveScreens() {
		MainActivity main = shell("13862000005");
		Screens.tab(main, R.id.tab_img_my);
		// entries and screens are paired by index. Each row of the me tab must start exactly the
		// activity class at the same position.
		int[] entries = {R.id.me_profile, R.id.me_devices, R.id.me_rank, R.id.me_apply, R.id.me_feedback};
		Class<?>[] screens = {UserActivity.class, UserMyDevicesActivity.class, UserRankActivity.class,
				UserFriendApplicationActivity.class, UserFeedBackActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertEquals(screens[i], next(main).getClass());
		}
	}

	@Test
	public void profileTakesTheCameraShotAfterItWasRecreated() {
		// Recreating the profile between starting the camera and receiving its result must still
		// hand the shot to the crop step.
		Screens.cameraShotReachesTheCropAfterRecreate(UserActivity.class, R.id.ll_photo);
	}

	/**
	 * Base64 image bytes written below as the file the crop step produces.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	@Test
	public void profileKeepsEditsUploadsTheAvatarAndLogsOut() throws Exception {
		TestServer.newUser("13862000006", "secret6");
		TestServer.login("13862000006", "secret6");
		// The token is kept before logout, which empties Config.sp's token, so the server can
		// still be queried with it.
		String token = Config.sp.getToken();
		// The controller is kept so the profile can be paused and resumed after the name edit.
		ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class).setup();
		UserActivity user = controller.get();
		// The profile is loaded once the username field shows the phone number.
		TestServer.idleUntil(() -> text(user, R.id.tv_username).equals("13862000006"));

		click(user, R.id.ll_name);
		Activity edit = next(user);
		type(edit, R.id.et_username, "阿明");
		click(edit, R.id.rl_edit_name);
		// The edit screen finishes only after the save reply, so waiting on isFinishing waits for
		// the server.
		TestServer.idleUntil(edit::isFinishing);
		// Pausing and resuming the profile, as returning from the edit screen would, is what
		// brings the new name onto tv_name.
		controller.pause().resume();
		TestServer.idleUntil(() -> text(user, R.id.tv_name).equals("阿明"));
		assertEquals("阿明", Config.sp.getName());

		// Each row opens a dialog, and tv_ok confirms what it preselects. The server values read
		// below show what those picks store.
		for (int row : new int[] {R.id.ll_sex, R.id.ll_bir, R.id.ll_update}) {
			click(user, row);
			assertEquals("修改成功！", newToast(() -> click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok))));
		}
		JSONObject kept = new JSONObject(TestServer.call("GET", "user", null, token)).getJSONObject("data");
		assertEquals("阿明", kept.getString("name"));
		assertEquals("0", kept.getString("sex"));
		assertEquals("1999-1-1", kept.getString("birthday"));
		// The district the server keeps must equal the text shown in tv_qu.
		assertEquals(text(user, R.id.tv_qu), kept.getString("district"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(user, R.id.ll_photo);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.button2));
		Intent pick = shadowOf(user).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick with a content URI. The profile then starts a crop intent whose
		// EXTRA_OUTPUT names the file to write.
		shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(user).getNextStartedActivity();
		// Writes the image bytes to that file, as a crop app would, before the crop result is
		// delivered.
		try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			out.write(Base64.getDecoder().decode(PNG));
		}
		// Delivering the crop result triggers the avatar upload, whose success produces this
		// toast.
		assertEquals("头像修改成功！", newToast(() -> shadowOf(user).receiveResult(crop, Activity.RESULT_OK, new Intent())));

		assertEquals("当前应用版本: 1.9\n最新应用版本: 1.9", newToast(() -> click(user, R.id.ll_guanyu)));
		click(user, R.id.rl_login_out);
		assertTrue(next(user) instanceof WelcomeActivity);
		// Logging out opens the welcome screen and leaves an empty token in Config.sp.
		assertEquals("", Config.sp.getToken());
	}
}
