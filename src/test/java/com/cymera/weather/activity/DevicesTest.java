/*
 * Tests the device screens against the test server and Robolectric's Bluetooth shadows. The
 * my-devices screen switches from its empty fragment to a list fragment, and rows are unbound by a
 * left swipe and the revealed menu button. In the add screen a device named SensorTag opens the
 * found screen while other names are ignored, and the found screen binds it to the account.
 * Devices are added and checked straight through TestServer.call with the token from loggedIn, so
 * the UI is compared with what the server holds. found broadcasts a discovery and idles the
 * looper, so its effects are visible as soon as it returns.
 */
package com.cymera.weather.activity;

import static com.cymera.weather.TestServer.call;
import static com.cymera.weather.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.TestServer;
import com.cymera.weather.config.Config;
import com.cymera.weather.fragment.UserDeviceListFragment;
import com.cymera.weather.fragment.UserEmptyDeviceFragment;
import com.cymera.weather.volley.requestmodel.UserDeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
	/**
	 * Robolectric's default adapter. Tests switch it on or off with shadowOf(radio).setEnabled
	 * before opening a screen.
	 */
	private final BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();

	private static String loggedIn(String phone) {
		TestServer.newUser(phone, "secret123");
		TestServer.login(phone, "secret123");
		// Returns the stored "Token ..." string for direct server calls.
		return Config.sp.getToken();
	}

	@Test
	public void myDevicesShowsEmptyStateThenListsAndUnbindsBySwipe() {
		String token = loggedIn("13800006001");
		ActivityController<UserMyDevicesActivity> c = Robolectric.buildActivity(UserMyDevicesActivity.class).setup();
		UserMyDevicesActivity mine = c.get();
		// A newly signed-up user has no devices, so the empty fragment is shown first.
		idleUntil(() -> shown(mine) instanceof UserEmptyDeviceFragment);

		call("POST", "device", "dev_mac=A0:E6:F8:00:60:01", token);
		call("POST", "device", "dev_mac=A0:E6:F8:00:60:02", token);
		// The devices are added behind the screen's back. Pause and resume make it fetch the list
		// again.
		c.pause().resume();
		idleUntil(() -> shown(mine) instanceof UserDeviceListFragment && list(mine).getChildCount() == 2);
		ListView list = list(mine);
		// Names follow row position, not the MAC address.
		assertEquals("设备1", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText());
		assertEquals("设备2", ((TextView) list.getChildAt(1).findViewById(R.id.device_name)).getText());

		// Swiping the second row and tapping its menu item unbinds it. The server is then asked
		// directly which device remains.
		ViewGroup row = swipe(list, 1);
		menuItem(row).performClick();
		idleUntil(() -> list.getAdapter().getCount() == 1);
		String left = call("GET", "device", null, token);
		assertTrue(left.contains("A0:E6:F8:00:60:01"));
		assertFalse(left.contains("A0:E6:F8:00:60:02"));

		// linearLayout2 is the entry that starts the add-device search screen.
		mine.findViewById(R.id.linearLayout2).performClick();
		assertEquals(UserAddDeviceActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	/** Two deletes sent before the first reply: each reply removes its own device. */
	@Test
	public void twoQuickDeletesRemoveBothSwipedDevices() throws InterruptedException {
		String token = loggedIn("13800006011");
		call("POST", "device", "dev_mac=A0:E6:F8:00:60:11", token);
		call("POST", "device", "dev_mac=A0:E6:F8:00:60:12", token);
		UserMyDevicesActivity mine = Robolectric.buildActivity(UserMyDevicesActivity.class).setup().get();
		idleUntil(() -> shown(mine) instanceof UserDeviceListFragment && list(mine).getChildCount() == 2);
		ListView list = list(mine);
		// Swipes and deletes the first row, then the second while the first reply is still
		// pending. Both must disappear.
		menuItem(swipe(list, 0)).performClick();
		Thread.sleep(500); // the first reply now waits on the main looper ahead of the second
		menuItem(swipe(list, 1)).performClick();
		idleUntil(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void discoveryFindsTheSensorTagAndBindsIt() {
		loggedIn("13800006002");
		// With the radio on, the search screen starts without asking to enable Bluetooth.
		shadowOf(radio).setEnabled(true);
		UserAddDeviceActivity search = Robolectric.setupActivity(UserAddDeviceActivity.class);
		search.findViewById(R.id.btn_add_device).performClick();
		assertEquals("设备搜索中...", text(search, R.id.tv_add_device_scan));
		assertEquals("停止搜索", text(search, R.id.tv_start_scan));
		assertTrue(radio.isDiscovering());

		// A SensorTag find closes the search, stops discovery and starts FindedDevice with the
		// device address as an extra.
		found("SensorTag", "A0:E6:F8:00:60:03");
		assertTrue(search.isFinishing());
		assertFalse(radio.isDiscovering());
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(FindedDevice.class.getName(), next.getComponent().getClassName());
		assertEquals("A0:E6:F8:00:60:03", next.getStringExtra("address"));

		bind(next, "添加成功!");
		// Binding the same address a second time gets the server's refusal toast, because the
		// first bind already stored it.
		bind(next, "设备已存在或已被他人绑定!");
	}

	@Test
	public void noDevicesReplyAfterTheScreenWasLeftIsDropped() {
		ActivityController<UserMyDevicesActivity> c = Robolectric.buildActivity(UserMyDevicesActivity.class).setup();
		// After stop and saveInstanceState the activity is in the state of a backgrounded screen.
		// The test passes if showData returns without throwing there.
		c.pause().stop().saveInstanceState(new Bundle());
		c.get().showData(new UserDeviceModel()); // the reply of a user without devices, arriving late
	}

	@Test
	public void aRestartedSearchOpensTheFoundDeviceOnce() {
		shadowOf(radio).setEnabled(true);
		ActivityController<UserAddDeviceActivity> c = Robolectric.buildActivity(UserAddDeviceActivity.class).setup();
		UserAddDeviceActivity search = c.get();
		for (int i = 0; i < 3; i++) { // start, pause, start again
			search.findViewById(R.id.btn_add_device).performClick();
			// Idling after each click lets the next click be taken, as in the last discovery test.
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		found("SensorTag", "A0:E6:F8:00:60:07");
		assertEquals(FindedDevice.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		// After three clicks, one find still starts FindedDevice only once.
		assertNull(shadowOf(search).getNextStartedActivity());
		c.destroy();
		found("SensorTag", "A0:E6:F8:00:60:08");
		// Once the activity is destroyed, a later find starts nothing.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void otherDevicesAreIgnoredAndATapPausesTheSearch() {
		loggedIn("13800006003");
		shadowOf(radio).setEnabled(true);
		UserAddDeviceActivity search = Robolectric.setupActivity(UserAddDeviceActivity.class);
		search.findViewById(R.id.btn_add_device).performClick();
		found("Phone", "A0:E6:F8:00:60:04");
		// A different name and a missing name both leave the search open and start nothing.
		found(null, "A0:E6:F8:00:60:05");
		assertFalse(search.isFinishing());
		assertNull(shadowOf(search).getNextStartedActivity());

		search.findViewById(R.id.btn_add_device).performClick();
		assertEquals("搜索已暂停", text(search, R.id.tv_add_device_scan));
		assertEquals("重新搜索", text(search, R.id.tv_start_scan));
		// The second tap pauses the search, updating both labels and stopping discovery.
		assertFalse(radio.isDiscovering());
		shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
	}

	@Test
	public void bluetoothOffAsksToTurnItOn() {
		shadowOf(radio).setEnabled(false);
		UserAddDeviceActivity search = Robolectric.setupActivity(UserAddDeviceActivity.class);
		// With the radio off, creating the screen queues two requests in this order: discoverable
		// for 300 s, then enable with request code 2. getNextStartedActivityForResult takes them
		// in that order.
		Intent visible = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, visible.getAction());
		assertEquals(300, visible.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		ShadowActivity.IntentForResult enable = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
		assertEquals(2, enable.requestCode);

		String token = loggedIn("13800006004");
		call("POST", "device", "dev_mac=A0:E6:F8:00:60:06", token);
		// With BLE reported as present, opening my devices with a bound device asks to enable
		// Bluetooth.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		UserMyDevicesActivity mine = Robolectric.setupActivity(UserMyDevicesActivity.class);
		idleUntil(() -> shown(mine) instanceof UserDeviceListFragment);
		enable = shadowOf(mine).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
		// The mask keeps the low 16 bits, where a support-library fragment's own request code
		// sits. For example, 0x10007 reads as 7.
		assertEquals(7, enable.requestCode & 0xffff);
	}

	@Test
	public void aPhoneWithoutBluetoothIsToldSoAndTheScreenCloses() {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		// finish() in onCreate: Android goes on to onDestroy without onStart
		Activity search = Robolectric.buildActivity(UserAddDeviceActivity.class).create().get();
		assertEquals("您的手机暂时不支持蓝牙哦~", ShadowToast.getTextOfLatestToast());
		assertTrue(search.isFinishing());
	}

	/** The radio reports a device found during discovery. */
	private static void found(String name, String mac) {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
		// The shadow device's name decides whether the search screen reacts. A null name is
		// allowed.
		shadowOf(device).setName(name);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		// Idling delivers the broadcast, so callers can check the result right away.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void bind(Intent intent, String toast) {
		// The found screen shows the MAC from the intent. Tapping add finishes it at once, and the
		// server's reply then arrives as a toast.
		FindedDevice found = Robolectric.buildActivity(FindedDevice.class, intent).setup().get();
		assertEquals("Mac地址: " + intent.getStringExtra("address"), text(found, R.id.tv_device_mac));
		found.findViewById(R.id.btn_add_device).performClick();
		assertTrue(found.isFinishing());
		idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static Fragment shown(UserMyDevicesActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private static ListView list(UserMyDevicesActivity a) {
		// The list lives inside whichever fragment holds fragment_content, so this fails unless
		// the list fragment is shown.
		return (ListView) shown(a).getView().findViewById(R.id.listview);
	}

	/** A left swipe across the row at this position; returns the row. */
	private static ViewGroup swipe(ListView list, int position) {
		ViewGroup row = (ViewGroup) list.getChildAt(position);
		// Every event uses the row's vertical middle and the same time t.
		float y = row.getTop() + row.getHeight() / 2f, w = list.getWidth();
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 8}, {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_MOVE, 2},
				{MotionEvent.ACTION_UP, 2}}) {
			// x is a fraction of the list width: 8, 5, 2 and 2 tenths. For a width of 1000 the
			// events land at 800, 500, 200 and 200, a leftward drag.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], w * e[1] / 10, y, 0));
		}
		return row;
	}

	private static View menuItem(ViewGroup row) {
		// The swipe menu is the row's second child. Asserting it is visible makes a failed swipe
		// fail here, before the click.
		ViewGroup menu = (ViewGroup) row.getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		return menu.getChildAt(0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
