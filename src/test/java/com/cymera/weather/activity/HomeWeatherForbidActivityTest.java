/*
 * Tests the screen for reporting the weather at the user's location. Each test opens it with a
 * temperature extra of 23.4 and a time-of-day status. One account is signed up once per class and
 * logged in before each test. The tests steer the reported location through the "weather.location"
 * system property and clear it after the steps that read it. Checks cover publishing to the
 * server, the slider's start value, stopping location updates on close, the time-of-day art and
 * dot colour, and leaving with the push-down animation.
 */
package com.cymera.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.TestServer;
import com.cymera.weather.config.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeWeatherForbidActivityTest {
	/**
	 * Static, so the number is signed up only once across this class's tests, while me is
	 * refreshed by every login.
	 */
	private static boolean signedUp;
	private String me;

	@Before
	public void logIn() {
		TestServer.server();
		if (!signedUp) {
			TestServer.newUser("13800008101", "secret81");
			signedUp = true;
		}
		me = TestServer.login("13800008101", "secret81");
	}

	private HomeWeatherForbidActivity open(String nowStatus) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWeatherForbidActivity.class)
				.putExtra("temp", 23.4).putExtra("nowStatus", nowStatus);
		return Robolectric.buildActivity(HomeWeatherForbidActivity.class, intent).setup().get();
	}

	@Test
	public void publishesTheKindAndTemperatureAtTheLocation() throws Exception {
		// The property is set before the screen opens and cleared after one idle, so only the
		// startup location read sees it.
		System.setProperty("weather.location", "31.05,121.25");
		HomeWeatherForbidActivity a = open("noon");
		shadowOf(Looper.getMainLooper()).idle();
		System.clearProperty("weather.location");
		assertSame(a.getDrawable(R.drawable.bg_noon).getConstantState(),
				a.findViewById(R.id.rl_bg).getBackground().getConstantState());
		for (int id : new int[] {R.id.iv_back, R.id.iv_mid, R.id.iv_front}) {
			ImageView layer = (ImageView) a.findViewById(id);
			// Waits until each of the three image layers holds a bitmap.
			TestServer.idleUntil(() -> layer.getDrawable() instanceof BitmapDrawable);
		}
		assertEquals("23.4°", ((TextView) a.findViewById(R.id.tvPop)).getText().toString());
		a.findViewById(R.id.ll_qing).performClick();
		a.findViewById(R.id.ll_duoyun).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.rl_selected0).getVisibility());
		// Tapping one kind and then another leaves only the second one selected.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_selected2).getVisibility());
		((SeekBar) a.findViewById(R.id.sb_tem)).setProgress(321);
		assertEquals("20.0°", ((TextView) a.findViewById(R.id.tvPop)).getText().toString());
		a.findViewById(R.id.rl_fabu).performClick();
		TestServer.idleUntil(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Idling two seconds runs the delayed finish after the success toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(a.isFinishing());

		JSONArray stations = new JSONObject(TestServer.call("GET", "weather/station/user", null, Config.sp.getToken()))
				.getJSONArray("data");
		boolean listed = false;
		for (int i = 0; i < stations.length(); i++) {
			JSONObject s = stations.getJSONObject(i);
			// The station passes if any entry joins to this user, the property's coordinates, 20.0
			// and the chosen kind.
			listed |= (me + ",31.05,121.25,20.0,多云").equals(s.getString("user_id") + "," + s.getString("lat") + ","
					+ s.getString("lon") + "," + s.getString("temp") + "," + s.getString("weather"));
		}
		assertTrue(stations.toString(), listed);
	}

	@Test
	public void theSliderStartsAtTheTemperatureShown() {
		SeekBar slider = (SeekBar) open("noon").findViewById(R.id.sb_tem);
		assertEquals(355, slider.getProgress()); // (23.4 + 12.1) * 10, as the slider's listener reads it
	}

	@Test
	public void closingTheScreenStopsTheLocationUpdates() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWeatherForbidActivity.class)
				.putExtra("temp", 23.4).putExtra("nowStatus", "night");
		ActivityController<HomeWeatherForbidActivity> c = Robolectric.buildActivity(HomeWeatherForbidActivity.class, intent).setup();
		// The screen is fully closed before the property is set, so a location read after closing
		// would pick up 1,2.
		c.pause().stop().destroy();
		System.setProperty("weather.location", "1,2");
		try {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		} finally {
			System.clearProperty("weather.location");
		}
		// Latitude never becoming 1.0 shows that no update reached the screen after destroy.
		assertNotEquals(1.0, c.get().latitude, 0);
	}

	@Test
	public void noKindPickedOnlyAsks() {
		HomeWeatherForbidActivity a = open("dawn");
		// Publishing without a chosen kind only shows the prompt, and the screen is still open
		// three seconds later.
		a.findViewById(R.id.rl_fabu).performClick();
		assertEquals("请选择天气", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(a.isFinishing());
	}

	@Test
	public void eachTimeOfDayHasItsBackgroundAndDotColour() {
		String[] status = {"dawn", "moring", "noon", "dusk", "nightfall", "night"};
		int[] bg = {R.drawable.bg_dawn, R.drawable.bg_morning, R.drawable.bg_noon, R.drawable.bg_dusk,
				R.drawable.bg_nightfall, R.drawable.bg_night};
		int[] buildings = {R.drawable.dawnbuildings, R.drawable.morningbuildings, R.drawable.noonbuildings,
				R.drawable.duskbuildings, R.drawable.nightfallbuildings, R.drawable.nightbuildings};
		// A 0 entry has no colour resource, so its expected dot colour is the literal ARGB used
		// below.
		int[] dot = {R.color.dawn, R.color.morning, R.color.noon, R.color.dusk, 0, R.color.night};
		for (int i = 0; i < status.length; i++) {
			HomeWeatherForbidActivity a = open(status[i]);
			assertSame(status[i], a.getDrawable(bg[i]).getConstantState(),
					a.findViewById(R.id.rl_head).getBackground().getConstantState());
			assertSame(status[i], a.getDrawable(buildings[i]).getConstantState(),
					((ImageView) a.findViewById(R.id.iv_buddings)).getDrawable().getConstantState());
			int argb = dot[i] == 0 ? 0xFFAF8073 : a.getColor(dot[i]);
			assertEquals(status[i], argb, dotColour(a.findViewById(R.id.sv_select14)));
		}
	}

	private static int dotColour(View selectBgView) {
		// Draws the view into a Canvas that records the paint colour of each drawCircle call. The
		// last circle drawn wins, and 0 remains if none is drawn.
		final int[] colour = {0};
		selectBgView.draw(new Canvas() {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				colour[0] = paint.getColor();
			}
		});
		return colour[0];
	}

	@Test
	public void closeAndBackLeaveWithThePushDownAnimation() {
		HomeWeatherForbidActivity a = open("night");
		a.findViewById(R.id.rl_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// The close button finishes with push_down_out as the exit animation. The back key
		// finishes the screen too.
		assertEquals(R.anim.push_down_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
		HomeWeatherForbidActivity b = open("night");
		b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(b.isFinishing());
	}
}
