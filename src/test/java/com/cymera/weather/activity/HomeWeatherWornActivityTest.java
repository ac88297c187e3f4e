/*
 * Checks the district alarm screen against the test server. The first test reads the alarm list
 * over HTTP and keeps the first alarm of each entry, keyed by district name. It then expects a
 * visible marker for exactly those districts, no dialog from a quiet district, and a dialog from
 * an alarmed marker showing that alarm's type, content, time and image. The second test adds an
 * alarm to the server's private in-memory list through `field` and removes it again in `finally`.
 */
package com.cymera.weather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeWeatherWornActivityTest {

	@Test
	public void alarmedDistrictsShowMarkersThatOpenTheirAlarm() throws Exception {
		TestServer.server();
		TestServer.newUser("13800008201", "secret82");
		TestServer.login("13800008201", "secret82");
		// Insertion order is kept, so the first key is the first alarmed district in reply order;
		// if two entries share a unit, the later alarm replaces the value but the key keeps its
		// first position.
		Map<String, JSONObject> firstAlarm = new LinkedHashMap<>();
		JSONArray data = new JSONObject(TestServer.call("GET", "weather/alarm", null, null)).getJSONArray("data");
		for (int i = 0; i < data.length(); i++) {
			// Each entry must hold at least one alarm, or `getJSONObject(0)` throws.
			JSONObject alarm = data.getJSONObject(i).getJSONArray("alarms").getJSONObject(0);
			firstAlarm.put(alarm.getString("unit"), alarm);
		}
		// Parallel arrays: `names[i]` is the district whose marker view is `ids[i]`, so both must
		// keep the same order.
		String[] names = {"黄浦", "浦东", "徐汇", "长宁", "静安", "普陀", "虹口", "杨浦", "闵行", "宝山", "嘉定", "金山",
				"松江", "青浦", "奉贤", "崇明"};
		int[] ids = {R.id.iv_huangpu, R.id.iv_pudongxin, R.id.iv_xuhui, R.id.iv_changning, R.id.iv_jingan,
				R.id.iv_putuo, R.id.iv_hongkou, R.id.iv_yangpu, R.id.iv_minhang, R.id.iv_baoshan, R.id.iv_jiading,
				R.id.iv_jinshan, R.id.iv_songjiang, R.id.iv_qingpu, R.id.iv_fengxian, R.id.iv_chongming};

		HomeWeatherWornActivity a = Robolectric.buildActivity(HomeWeatherWornActivity.class).setup().get();
		// The test needs at least one alarm from the server; with none, `next()` throws.
		String alarmed = firstAlarm.keySet().iterator().next();
		// `indexOf` is -1 for a unit not among the sixteen names, and the lookup then fails.
		View marker = a.findViewById(ids[Arrays.asList(names).indexOf(alarmed)]);
		// Markers appear only after the asynchronous alarm request, so this waits before checking
		// every district.
		TestServer.idleUntil(() -> marker.getVisibility() == View.VISIBLE);
		// Ends as the id of the last district without an alarm, so at least one district must be
		// quiet.
		int quiet = 0;
		for (int i = 0; i < names.length; i++) {
			boolean has = firstAlarm.containsKey(names[i]);
			assertEquals(names[i], has, a.findViewById(ids[i]).getVisibility() == View.VISIBLE);
			if (!has) quiet = ids[i];
		}
		a.findViewById(quiet).performClick();
		// Robolectric resets the latest-dialog record between tests, so null here means the quiet
		// tap opened nothing.
		assertNull(ShadowDialog.getLatestDialog());

		marker.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		JSONObject alarm = firstAlarm.get(alarmed);
		assertEquals(alarm.getString("type"), ((TextView) dialog.findViewById(R.id.type)).getText().toString());
		// The content is shown after a five-space indent.
		assertEquals("     " + alarm.getString("content"), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		assertEquals(alarm.getString("publishtime"), ((TextView) dialog.findViewById(R.id.yujing_time)).getText().toString());
		ImageView image = (ImageView) dialog.findViewById(R.id.iv_alarm);
		// The alarm image loads asynchronously, so the check waits until a bitmap drawable is set.
		TestServer.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void huangpuAlarmShowsItsMarker() throws Exception {
		// the server's alarm list, to which a Huangpu alarm is added for this test
		Object api = field(TestServer.server(), "api");
		JsonArray alarms = (JsonArray) field(field(api, "weather"), "alarms");
		JsonObject alarm = JsonParser.parseString("{\"unit\":\"黄浦\",\"type\":\"雷电黄色预警\",\"content\":\"雷电\","
				+ "\"img_name\":\"rain_blue.png\",\"publishtime\":\"08:00\"}").getAsJsonObject();
		// This is the server's own list, so the activity's request sees the added alarm; the
		// `finally` removes it even when an assertion fails.
		alarms.add(alarm);
		try {
			HomeWeatherWornActivity a = Robolectric.buildActivity(HomeWeatherWornActivity.class).setup().get();
			View marker = a.findViewById(R.id.iv_huangpu);
			TestServer.idleUntil(() -> marker.getVisibility() == View.VISIBLE);
			marker.performClick();
			assertEquals("雷电黄色预警", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.type)).getText().toString());
		} finally {
			alarms.remove(alarm);
		}
	}

	private static Object field(Object owner, String name) throws Exception {
		// `getDeclaredField` looks only at the runtime class itself, not its superclasses, and
		// throws `NoSuchFieldException` when the name is absent.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
