/*
 * Runs the app end to end against the test server and prints every screen that opens. It registers
 * a fresh number with the SMS code read from the server, fills the profile form, waits for the
 * home weather, walks the five tabs, then logs out and back in. opened waits for the next started
 * activity, builds it and prints it; that screen becomes the source of the next click. Nothing is
 * asserted, but any idleUntil that times out fails the run.
 */
package com.cymera.weather;

import static com.cymera.weather.Screens.click;
import static com.cymera.weather.Screens.next;
import static com.cymera.weather.Screens.text;
import static com.cymera.weather.Screens.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cymera.weather.activity.FirstActivity;
import com.cymera.weather.activity.MainActivity;
import com.cymera.weather.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README "## Start"): starts the server replacement on a free port, points the
 * app at it with the proxy setting, runs the app from FirstActivity as a user would and prints
 * each screen that opens with its visible texts. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private static void show(Activity screen) {
		// Prints the screen's simple class name and the texts of its whole window.
		System.out.println("== " + screen.getClass().getSimpleName() + ": "
				+ Screens.texts(screen.getWindow().getDecorView()));
	}

	/**
	 * T is inferred from the assignment, so callers get a MainActivity without a cast. The wait
	 * covers screens that start the next one only after a reply or a delay.
	 */
	private static <T extends Activity> T opened(Activity from) {
		TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		T screen = next(from);
		show(screen);
		return screen;
	}

	private static void tab(MainActivity main, int icon, String name) {
		Screens.tab(main, icon);
		// Pauses before printing, so the tab's content has had time to load.
		Screens.wait(1);
		System.out.println("   tab " + name + ": " + Screens.texts(main.findViewById(R.id.fragment_content)));
	}

	@Test
	public void start() {
		System.out.println("server replacement on 127.0.0.1:" + TestServer.server().getPort()
				+ " (http.proxyHost/http.proxyPort point the app at it)");
		// A 13-digit millisecond count minus its first five digits leaves eight, so the number has
		// eleven digits and differs from run to run.
		String phone = "139" + String.valueOf(System.currentTimeMillis()).substring(5);
		FirstActivity first = Screens.open(FirstActivity.class);
		show(first);
		// The first screen moves on by itself after a delay, so opened waits for what it starts.
		Screens.wait(2);
		Activity welcome = opened(first);

		click(welcome, R.id.rl_register);
		Activity register = opened(welcome);
		type(register, R.id.edt_username, phone);
		click(register, R.id.rl_code);
		// The code label changes to a waiting countdown once the SMS request has been sent. The
		// code can only be read from the server after that.
		TestServer.idleUntil(() -> text(register, R.id.label_code).startsWith("等待"));
		show(register);
		type(register, R.id.edt_code, TestServer.server().smsCode(phone));
		type(register, R.id.edt_password, "secret1");
		click(register, R.id.rl_register);
		Activity form = opened(register);
		type(form, R.id.et_name, "小雨");
		click(form, R.id.rl_add);
		MainActivity main = opened(form);

		TextView temp = main.findViewById(R.id.home_temp);
		TestServer.idleUntil(() -> temp.getText().toString().endsWith("°"));
		Screens.wait(1);
		System.out.println("   status " + MainActivity.getNowStatus() + ", location " + Config.sp.getJD()
				+ "," + Config.sp.getWD());
		tab(main, R.id.tab_img_home, "home");
		tab(main, R.id.tab_img_environment, "my environment");
		tab(main, R.id.tab_img_city, "city");
		tab(main, R.id.tab_img_friend, "friends");
		tab(main, R.id.tab_img_my, "me");

		click(main, R.id.me_profile);
		Activity profile = next(main);
		TestServer.idleUntil(() -> text(profile, R.id.tv_username).equals(phone));
		show(profile);
		click(profile, R.id.rl_login_out);
		// Logging out leads back to the welcome screen, and the same credentials then log in
		// again. The last opened prints the screen reached after login.
		welcome = opened(profile);
		click(welcome, R.id.rl_login);
		Activity login = opened(welcome);
		type(login, R.id.et_username, phone);
		type(login, R.id.et_password, "secret1");
		click(login, R.id.rl_login);
		opened(login);
	}
}
