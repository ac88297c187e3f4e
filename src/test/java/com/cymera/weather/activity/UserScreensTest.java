/*
 * Drives the standalone user screens through Robolectric against the test server: editing the
 * name, changing the password, sending feedback and the ranking list. Each test makes and logs in
 * its own account, builds the activity and fills and clicks fields through the small helpers. It
 * then uses `TestServer.idleUntil` to wait for the asynchronous reply before checking toasts,
 * whether the activity is finishing, and what the server now holds. Results are read back over
 * HTTP where the server allows it, and by reflection for feedback.
 */
package com.cymera.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.TestServer;
import com.cymera.weather.config.Config;
import com.cymera.weather.server.WeatherServer;
import com.cymera.weather.volley.requestmodel.GetUserModel;
import com.cymera.weather.widget.listview.XListView;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The me-screens that stand alone, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

	/**
	 * `setText` replaces the whole field, so calling it again overwrites rather than appends.
	 */
	private static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** ButterKnife's click debouncing re-enables clicks from the main looper. */
	private static void click(View screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The id must belong to a `TextView` or subclass, or the cast fails.
	 */
	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void editNameIsKeptByTheServer() {
		TestServer.newUser("13800004401", "secret1");
		TestServer.login("13800004401", "secret1");
		// Uses the session token that login stored in `Config.sp`.
		String reply = TestServer.call("GET", "user", null, Config.sp.getToken());
		// Only the reply's `data` object becomes the model that the edit screen expects in its
		// `model` extra.
		GetUserModel model = Config.gson.fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), GetUserModel.class);
		// as UserActivity opens it from ll_name
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserEditNameActivity.class).putExtra("model", model);
		UserEditNameActivity a = Robolectric.buildActivity(UserEditNameActivity.class, intent).setup().get();
		View screen = a.getWindow().getDecorView();

		// The surrounding spaces check that the saved name is trimmed, as the final assertion
		// expects.
		type(screen, R.id.et_username, " 小明 ");
		click(screen, R.id.rl_edit_name);
		// Saving is asynchronous, and the screen finishes once the server has accepted the name.
		TestServer.idleUntil(a::isFinishing);
		reply = TestServer.call("GET", "user", null, Config.sp.getToken());
		assertEquals("小明", JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("name").getAsString());
	}

	@Test
	public void passwordChangeNeedsTheSmsCode() {
		String phone = "13800004402";
		TestServer.newUser(phone, "secret1");
		TestServer.login(phone, "secret1");
		UserPasswordActivity a = Robolectric.buildActivity(UserPasswordActivity.class).setup().get();
		View screen = a.getWindow().getDecorView();
		type(screen, R.id.edt_username, phone);
		click(screen, R.id.rl_code);
		// The code label switches to its countdown text only after the code request was accepted,
		// so the SMS code now exists on the server.
		TestServer.idleUntil(() -> text(screen, R.id.label_code).startsWith("等待"));

		type(screen, R.id.edt_password, "secret2");
		// The `x` prefix makes a code that is surely wrong while the real one stays known; the
		// server must reject it with the wrong-code toast.
		type(screen, R.id.edt_code, "x" + TestServer.server().smsCode(phone));
		click(screen, R.id.rl_register);
		TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(screen, R.id.edt_code, TestServer.server().smsCode(phone));
		click(screen, R.id.rl_register);
		// With the real code the change succeeds, and the screen finishes before its success toast
		// is checked.
		TestServer.idleUntil(a::isFinishing);
		assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
		// Logging in with the new password confirms that the server kept the change.
		TestServer.login(phone, "secret2");
	}

	@Test
	public void passwordScreenChecksItsInput() {
		// No account is logged in: the first three checks fail on input validation before any
		// request is sent, so each toast is asserted right after the click without waiting.
		UserPasswordActivity a = Robolectric.buildActivity(UserPasswordActivity.class).setup().get();
		View screen = a.getWindow().getDecorView();
		// Seven digits fail the mobile-number check.
		type(screen, R.id.edt_username, "1380000");
		click(screen, R.id.rl_code);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edt_username, "13800004409");
		// Five characters are one short of the six-character minimum.
		type(screen, R.id.edt_password, "12345");
		click(screen, R.id.rl_register);
		assertEquals("密码长度至少6位", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edt_password, "123456");
		click(screen, R.id.rl_register);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		// a number with no account gets no code, and the button is ready again
		click(screen, R.id.rl_code);
		TestServer.idleUntil(() -> "该号码未注册！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("获取验证码", text(screen, R.id.label_code));
	}

	@Test
	public void feedbackIsStored() throws Exception {
		TestServer.newUser("13800004403", "secret1");
		TestServer.login("13800004403", "secret1");
		UserFeedBackActivity a = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
		View screen = a.getWindow().getDecorView();
		// The stored advice joins the trimmed text and the number behind fixed labels, as the
		// `contains` check at the end shows.
		type(screen, R.id.edit_jianyi, " 多些城市 ");
		type(screen, R.id.edit_number, "13800004403");
		click(screen, R.id.send);
		TestServer.idleUntil(a::isFinishing);
		assertEquals("数据上传成功!", ShadowToast.getTextOfLatestToast());

		// the server keeps feedback without a way to read it back over HTTP
		Field api = WeatherServer.class.getDeclaredField("api");
		api.setAccessible(true);
		// `api` is read through `WeatherServer`'s own declared field, then `feedback` through the
		// runtime class of that object.
		Object server = api.get(TestServer.server());
		Field feedback = server.getClass().getDeclaredField("feedback");
		feedback.setAccessible(true);
		assertTrue(feedback.get(server).toString().contains("advice=建议：多些城市手机号:13800004403"));
	}

	@Test
	public void rankingShowsOwnRankAndTheTopTenWithMedals() {
		// The report counts fall by one per user, so user 0 ranks first and user 2 ranks third.
		int[] reports = {25, 24, 23, 22};
		for (int u = 0; u < reports.length; u++) {
			// The suffix `u` ties each account to the row index checked below.
			String phone = "1380000441" + u;
			TestServer.newUser(phone, "secret1");
			TestServer.login(phone, "secret1");
			for (int i = 0; i < reports[u]; i++) {
				// Each upload adds one report to the logged-in user's count.
				TestServer.call("POST", "user/correct/upload", "weather=1&tempe=20&longitude=121.47&latitude=31.23", Config.sp.getToken());
			}
		}
		// This is user 2, the third by report count, hence the `No.3` label.
		TestServer.login("13800004412", "secret1");
		UserRankActivity a = Robolectric.buildActivity(UserRankActivity.class).setup().get();
		final XListView list = (XListView) a.findViewById(R.id.listview);
		TestServer.idleUntil(() -> list.getAdapter() != null);
		assertEquals("No.3", text(a.getWindow().getDecorView(), R.id.user_rank));

		ListAdapter rows = list.getAdapter();
		// At most ten rows for the top ten. The four users made here must also be the top four, so
		// any other account on the server needs fewer reports.
		assertTrue(rows.getCount() >= 4 && rows.getCount() <= 10);
		int[] medals = {0xFFFFC107, 0xFFB0BEC5, 0xFFB87333}; // gold, silver, copper
		for (int i = 0; i < 4; i++) {
			View row = rows.getView(i, null, list);
			assertEquals("1380000441" + i, text(row, R.id.user_name));
			// Only the top three rows show the medal layout; the fourth row shows `relative2` with
			// its rank text instead.
			assertEquals(i < 3, row.findViewById(R.id.relative1).getVisibility() == View.VISIBLE);
			if (i < 3) {
				GradientDrawable medal = (GradientDrawable) ((ImageView) row.findViewById(R.id.image_rank)).getDrawable();
				assertEquals(medals[i], medal.getColor().getDefaultColor());
			} else {
				assertEquals(View.VISIBLE, row.findViewById(R.id.relative2).getVisibility());
				assertEquals("No.4", text(row, R.id.rank));
			}
		}
	}
}
