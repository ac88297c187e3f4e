/*
 * Robolectric tests that walk the account screens as a user would. The Screens helpers open
 * activities, type and click; TestServer answers the requests, and TestServer.idleUntil runs the
 * main looper until a reply has shown. Each test then checks the screen started next, a toast, the
 * token saved in Config.sp, or what the server stored. Users a test only needs as a precondition
 * are made and logged in through TestServer directly, and each test uses its own phone number.
 */
package com.cymera.weather;

import static com.cymera.weather.Screens.click;
import static com.cymera.weather.Screens.newToast;
import static com.cymera.weather.Screens.next;
import static com.cymera.weather.Screens.open;
import static com.cymera.weather.Screens.text;
import static com.cymera.weather.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.cymera.weather.activity.FirstActivity;
import com.cymera.weather.activity.LoginActivity;
import com.cymera.weather.activity.MainActivity;
import com.cymera.weather.activity.RegisterActivity;
import com.cymera.weather.activity.RetrievePasswordActivity;
import com.cymera.weather.activity.UserDataActivity;
import com.cymera.weather.activity.WelcomeActivity;
import com.cymera.weather.config.Config;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account screens: splash, welcome, register, login, forgot password, the profile form. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		// Runs before each test; the same server() is later asked for the SMS codes the screens
		// triggered.
		TestServer.server();
	}

	@Test
	public void splashOpensWelcomeWithoutTokenAndShellWithOne() throws Exception {
		FirstActivity first = open(FirstActivity.class);
		Screens.wait(1);
		// One second in, the splash has started nothing; after the second wait it has opened the
		// welcome screen and finished itself.
		assertNull(shadowOf(first).peekNextStartedActivity());
		Screens.wait(1);
		assertTrue(next(first) instanceof WelcomeActivity);
		assertTrue(first.isFinishing());
		// The first splash run counts as done once the "weather" preferences hold "risetime"; only
		// then does the second half start.
		TestServer.idleUntil(() -> Config.context.getSharedPreferences("weather", 0).contains("risetime"));

		TestServer.newUser("13861000001", "secret1");
		TestServer.login("13861000001", "secret1");
		first = open(FirstActivity.class);
		// With a saved token, the same splash opens the shell instead.
		Screens.wait(2);
		assertTrue(next(first) instanceof MainActivity);
	}

	@Test
	public void welcomeRegistersWithSmsCodeAndLogsIn() {
		WelcomeActivity welcome = open(WelcomeActivity.class);
		click(welcome, R.id.rl_login);
		assertTrue(next(welcome) instanceof LoginActivity);
		click(welcome, R.id.rl_register);
		RegisterActivity reg = next(welcome);

		type(reg, R.id.edt_username, "1386100");
		// A seven-digit number fails the phone check and gives this toast.
		assertEquals("请输入正确的手机号", newToast(() -> click(reg, R.id.rl_code)));
		type(reg, R.id.edt_username, "13861000002");
		click(reg, R.id.rl_code);
		// The label turns into a countdown starting with "等待" once the code request has gone
		// through, so the server has a code to read by then.
		TestServer.idleUntil(() -> text(reg, R.id.label_code).startsWith("等待"));
		type(reg, R.id.edt_code, TestServer.server().smsCode("13861000002"));
		type(reg, R.id.edt_password, "secret2");
		click(reg, R.id.rl_register);
		TestServer.idleUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
		assertTrue(next(reg) instanceof UserDataActivity);
		// The token from the server is stored with its "Token " prefix.
		assertTrue(Config.sp.getToken().startsWith("Token "));
	}

	@Test
	public void loginChecksInputAndShowsTheServersMessage() {
		TestServer.newUser("13861000003", "secret3");
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.et_username, "12345");
		assertEquals("请输入正确手机号", newToast(() -> click(login, R.id.rl_login)));
		type(login, R.id.et_username, "13861000003");
		type(login, R.id.et_password, "12345");
		assertEquals("密码必须大于六位", newToast(() -> click(login, R.id.rl_login)));
		type(login, R.id.et_password, "wrong33");
		// A wrong password of valid length reaches the server; whatever message comes back is
		// shown, and no token is saved.
		String mesg = newToast(() -> click(login, R.id.rl_login));
		assertFalse(mesg.isEmpty());
		assertEquals("", Config.sp.getToken());

		type(login, R.id.et_password, "secret3");
		click(login, R.id.rl_login);
		TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertTrue(next(login) instanceof MainActivity);
		assertTrue(Config.sp.getToken().startsWith("Token "));
	}

	@Test
	public void forgotPasswordResetsItByCode() {
		TestServer.newUser("13861000004", "secret4");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.tv_wangji);
		RetrievePasswordActivity reset = next(login);
		type(reset, R.id.edt_username, "13861000004");
		click(reset, R.id.rl_code);
		TestServer.idleUntil(() -> text(reset, R.id.label_code).startsWith("等待"));
		type(reset, R.id.edt_code, TestServer.server().smsCode("13861000004"));
		type(reset, R.id.edt_password, "newpass4");
		click(reset, R.id.rl_register);
		TestServer.idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
		assertTrue(next(reset) instanceof UserDataActivity);
		// Logging in with the new password confirms that the server took the reset.
		TestServer.login("13861000004", "newpass4");
	}

	@Test
	public void profileFormNeedsANameAndClosesTheEarlierScreens() throws Exception {
		// The welcome screen is opened first so the test can later check that finishing the form
		// closes it too.
		WelcomeActivity welcome = open(WelcomeActivity.class);
		TestServer.newUser("13861000005", "secret5");
		String token = loginToken("13861000005", "secret5");
		UserDataActivity form = open(UserDataActivity.class);
		// An empty name is refused with a toast before any picker is touched.
		assertEquals("称呼不能为空！", newToast(() -> click(form, R.id.rl_add)));

		click(form, R.id.layout_area);
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		click(picker.findViewById(R.id.tv_ok));
		// The area picker's default choice is read back here, to compare with what the server
		// stores.
		String area = text(form, R.id.edit_area);
		click(form, R.id.layout_birth);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
		// The birth picker's default confirms as year 2015, which the server must hold as
		// 2015-1-1.
		assertEquals("2015", text(form, R.id.edit_year));
		click(form, R.id.rb_sex_woman);
		type(form, R.id.et_name, "小雨");
		click(form, R.id.rl_add);
		TestServer.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		MainActivity main = next(form);
		assertTrue(form.isFinishing());
		assertTrue(welcome.isFinishing());
		assertFalse(main.isFinishing());

		JSONObject user = new JSONObject(TestServer.call("GET", "user", null, token)).getJSONObject("data");
		assertEquals("小雨", user.getString("name"));
		// The woman button is sent as sex "1".
		assertEquals("1", user.getString("sex"));
		assertEquals("2015-1-1", user.getString("birthday"));
		assertEquals(area, user.getString("district"));
	}

	@Test
	public void profileFormStaysWithTheServersMessageWhenRefused() {
		UserDataActivity form = open(UserDataActivity.class); // no one logged in: the server refuses the profile
		type(form, R.id.et_name, "小雨");
		// Without a token, the server's refusal text is shown as the toast.
		assertEquals("登录已失效,请重新登录", newToast(() -> click(form, R.id.rl_add)));
		assertFalse(form.isFinishing());
	}

	@Test
	public void profileFormTakesTheCameraShotAfterItWasRecreated() {
		Screens.cameraShotReachesTheCropAfterRecreate(UserDataActivity.class, R.id.layout_photo);
	}

	/**
	 * Logs in through the server and returns the token that login left in Config.sp.
	 */
	private static String loginToken(String phone, String password) {
		TestServer.login(phone, password);
		return Config.sp.getToken();
	}
}
