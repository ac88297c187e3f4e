/*
 * Tests the city map tab and its place search. `openCityTab` stores a fixed location in
 * `Config.sp` and adds `CityFragment` to a plain `FragmentActivity`, filling `controller`, `host`
 * and `map`, which the map helpers then use. The tests check the starting zoom and centre, one
 * marker per user and fixed station, and a marker tap opening the matching dialog. They also check
 * that resuming redraws each marker once, that a picked suggestion recentres the map, and that
 * backing out leaves it in place. Search results go back to the host through `receiveResult`.
 */
package com.cymera.weather.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.cymera.weather.R;
import com.cymera.weather.TestServer;
import com.cymera.weather.activity.CitySearchActivity;
import com.cymera.weather.config.Config;
import com.cymera.weather.widget.dialog.CityDialog;
import com.cymera.weather.widget.dialog.CityPositionDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityTest {
	/**
	 * Set only by `openCityTab`; tests that skip it, such as the last one, must not use the map
	 * helpers.
	 */
	private ActivityController<FragmentActivity> controller;
	private FragmentActivity host;
	private MapView map;

	/** The city tab in a plain FragmentActivity, over the location the home tab stores (WD latitude, JD longitude). */
	private void openCityTab() {
		TestServer.server();
		// Stored before the fragment is created, since the map starts centred on these values, as
		// `assertCentre(31.2373, 121.48)` checks.
		Config.sp.setWD("31.2373");
		Config.sp.setJD("121.48");
		controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		host = controller.get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CityFragment()).commit();
		// Runs the commit at once, so the fragment's view exists before `findViewById` looks for
		// the map.
		host.getSupportFragmentManager().executePendingTransactions();
		map = (MapView) host.findViewById(R.id.bmapView);
	}

	private List<View> markers() {
		List<View> list = new ArrayList<>();
		for (int i = 0; i < map.getChildCount(); i++) {
			// Marker views carry their `Marker` as tag; other children of the map are skipped.
			if (map.getChildAt(i).getTag() instanceof Marker) list.add(map.getChildAt(i));
		}
		return list;
	}

	private View markerAt(String lat, String lon) {
		for (View v : markers()) {
			LatLng p = ((Marker) v.getTag()).getPosition();
			// Exact equality holds because both sides come from parsing the same strings the
			// server returned.
			if (p.latitude == Double.parseDouble(lat) && p.longitude == Double.parseDouble(lon)) return v;
		}
		throw new AssertionError("no marker at " + lat + "," + lon);
	}

	private static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Object in, int id) {
		// A `Dialog` is not a `View`, so it needs its own `findViewById`.
		View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private void assertCentre(double lat, double lon) {
		LatLng c = map.getMap().getMapStatus().target;
		// A delta of 0 requires the exact centre.
		assertEquals(lat, c.latitude, 0);
		assertEquals(lon, c.longitude, 0);
	}

	private CitySearchActivity openSearch(Intent[] started) {
		click(host.findViewById(R.id.rl_search));
		// The intent is kept in the caller's array, so the result can later be handed back with
		// `receiveResult`.
		started[0] = shadowOf(host).getNextStartedActivity();
		assertEquals(CitySearchActivity.class.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(CitySearchActivity.class, started[0]).setup().get();
	}

	private static ListView suggest(CitySearchActivity search, String word, final int rows) {
		((EditText) search.findViewById(R.id.edit_query)).setText(word);
		final ListView list = (ListView) search.findViewById(R.id.listview);
		// `rows` is the expected number of suggestions; the wait ends only when the adapter shows
		// exactly that many.
		TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	@Test
	public void stationMapShowsEveryStationAndTapsOpenTheirDialogs() throws Exception {
		TestServer.server();
		TestServer.newUser("13800007301", "secret1");
		TestServer.login("13800007301", "secret1");
		String token = Config.sp.getToken();
		// The dialog below takes humidity, pressure and UV from this reading, and temperature and
		// time from the correction, whose position gives the marker looked up later.
		TestServer.call("POST", "user/data/upload", "tempe=22.5&humi=61&pressure=1009&uvIndex=3&datatime=2016-01-08+15:00:00", token);
		TestServer.call("POST", "user/correct/upload", "tempe=24&longitude=121.4567&latitude=31.2211"
				+ "&datatime=2016-01-08+16:05:00&weather=%E6%99%B4&content=", token);
		final JSONArray users = new JSONObject(TestServer.call("GET", "weather/station/user", null, token)).getJSONArray("data");
		// Both lists are fetched only to know how many markers to expect.
		final JSONArray fixed = new JSONObject(TestServer.call("GET", "weather/station/static", null, null)).getJSONArray("data");

		openCityTab();
		assertEquals(17f, map.getMap().getMapStatus().zoom, 0);
		assertCentre(31.2373, 121.48);
		// One marker for each user station plus one for each fixed station.
		TestServer.idleUntil(() -> markers().size() == users.length() + fixed.length());

		click(markerAt("31.2211", "121.4567"));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof CityDialog);
		assertEquals("24", text(d, R.id.tv_temp));
		assertEquals("61", text(d, R.id.tv_hum));
		assertEquals("1009", text(d, R.id.tv_pre));
		assertEquals("3", text(d, R.id.tv_uv));
		// The correction's time is shown behind a prefix, without year or seconds.
		assertEquals("更新于01-08 16:05", text(d, R.id.tv_time));
		click(d.findViewById(R.id.rl_close));
		assertFalse(d.isShowing());

		JSONObject station = fixed.getJSONObject(0);
		click(markerAt(station.getString("lat"), station.getString("lon")));
		d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof CityPositionDialog);
		assertEquals(station.getString("site_name"), text(d, R.id.tv_location));
		// `String.valueOf(double)` always keeps a decimal, so a whole temperature such as 5 is
		// expected as "5.0".
		assertEquals(String.valueOf(station.getDouble("tempe")), text(d, R.id.tv_temp));
		assertEquals(station.getString("wind_dir"), text(d, R.id.tv_wind));
		click(d.findViewById(R.id.rl_close));
		assertFalse(d.isShowing());
	}

	@Test
	public void comingBackToTheMapShowsEachStationOnce() {
		openCityTab();
		TestServer.idleUntil(() -> markers().size() > 0);
		List<View> before = markers();
		// After pause and resume the count must match again and none of the old views may remain,
		// so the markers are redrawn once, not added twice.
		controller.pause().resume();
		TestServer.idleUntil(() -> markers().size() == before.size() && Collections.disjoint(markers(), before));
	}

	@Test
	public void pickingASuggestedPlaceRecentresTheMapOnIt() {
		openCityTab();
		Intent[] started = new Intent[1];
		CitySearchActivity search = openSearch(started);
		ListView list = suggest(search, "火车站", 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("上海虹桥火车站", text(row, R.id.tv_address));
		assertEquals("上海市", text(row, R.id.tv_shi));
		assertEquals("闵行区", text(row, R.id.tv_qu));

		// Picking a row finishes the search with a result. `receiveResult` delivers it to the host
		// as the system would, and the map moves to the picked place.
		shadowOf(list).performItemClick(1);
		assertTrue(search.isFinishing());
		shadowOf(host).receiveResult(started[0], shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertCentre(31.2004, 121.3267);
	}

	@Test
	public void closingTheSearchWithoutAPickLeavesTheMapWhereItWas() {
		openCityTab();
		Intent[] started = new Intent[1];
		CitySearchActivity search = openSearch(started);
		click(search.findViewById(R.id.back_add));
		assertTrue(search.isFinishing());
		// Backing out still delivers a result, but it must leave the centre unchanged.
		shadowOf(host).receiveResult(started[0], shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertCentre(31.2373, 121.48);
	}

	@Test
	public void aWordMatchingNoPlaceToastsWhenPickedAndClearEmptiesTheBox() {
		// Built with no map host, since only the search box and list are checked.
		CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
		View delete = search.findViewById(R.id.iv_delete);
		// A word with no match still yields one row; tapping it toasts and keeps the search open.
		ListView list = suggest(search, "火星基地", 1);
		// The delete icon shows while the box has text and is gone once it is cleared.
		assertEquals(View.VISIBLE, delete.getVisibility());

		shadowOf(list).performItemClick(0);
		assertEquals("无法匹配相关地点,请更换关键词", ShadowToast.getTextOfLatestToast());
		assertFalse(search.isFinishing());

		click(search.findViewById(R.id.tl_clear));
		assertEquals("", ((EditText) search.findViewById(R.id.edit_query)).getText().toString());
		assertEquals(View.GONE, delete.getVisibility());
	}
}
