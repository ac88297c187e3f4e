/*
 * Checks WbaseDao under Robolectric: rows saved with dataAdd are found by dataQuery from a MAC
 * plus a piece of the time, and dataDelet removes them per MAC. Once the database is closed,
 * saving and querying show a toast rather than throwing. Each test opens its own dao on the test
 * application.
 */
package com.cymera.weather.sqlite;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WbaseDaoTest {
	private static final String MAC = "7C:EC:79:E4:24:D5", OTHER = "7C:EC:79:E4:24:D6";

	/**
	 * Builds a row in the shape dataAdd takes. Only the MAC, time and temperature vary, so equal
	 * arguments give equal maps and query results can be compared whole.
	 */
	private static HashMap<String, String> reading(String mac, String time, String temperature) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("device_mac", mac);
		m.put("datatime", time);
		m.put("temperature", temperature);
		m.put("humidity", "55");
		m.put("pressure", "1013");
		m.put("uvIndex", "3");
		m.put("longitude", "121.47");
		m.put("latitude", "31.23");
		return m;
	}

	@Test
	public void storesFindsByMacAndTimeAndDeletes() {
		WbaseDao dao = new WbaseDao(RuntimeEnvironment.getApplication());
		dao.dataAdd(reading(MAC, "2016-03-01 12:00", "21.5"));
		dao.dataAdd(reading(MAC, "2016-03-02 08:00", "19.0"));
		dao.dataAdd(reading(OTHER, "2016-03-01 12:00", "30.0"));

		// The OTHER row has the same time but a different MAC, so only one row matches: the query
		// filters on both.
		assertEquals(java.util.Arrays.asList(reading(MAC, "2016-03-01 12:00", "21.5")), dao.dataQuery(MAC, "2016-03-01"));
		dao.dataDelet(MAC);
		// After MAC's rows are deleted, the OTHER row still matches, so deletion is per MAC only.
		assertEquals(0, dao.dataQuery(MAC, "2016").size());
		assertEquals(1, dao.dataQuery(OTHER, "2016").size());
		dao.closeDb();
	}

	@Test
	public void timeMatchesAnyPartOfTheStoredTime() {
		WbaseDao dao = new WbaseDao(RuntimeEnvironment.getApplication());
		dao.dataAdd(reading(MAC, "2016-03-01 12:00", "21.5"));
		dao.dataAdd(reading(MAC, "2016-03-12 08:00", "19.0"));
		dao.dataAdd(reading(MAC, "2016-03-02 08:12", "18.0"));
		// "12" is the hour of the first row, the day of the second and the minute of the third, so
		// all three match: the time is matched anywhere in the stored text, not only as a prefix.
		assertEquals(3, dao.dataQuery(MAC, "12").size());
		dao.closeDb();
	}

	@Test
	public void storingAfterCloseToasts() {
		WbaseDao dao = new WbaseDao(RuntimeEnvironment.getApplication());
		dao.closeDb();
		dao.dataAdd(reading(MAC, "2016-03-01 12:00", "21.5"));
		assertEquals("数据库:::--天气数据保存失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void queryingAfterCloseToastsAndFindsNothing() {
		WbaseDao dao = new WbaseDao(RuntimeEnvironment.getApplication());
		dao.closeDb();
		assertEquals(0, dao.dataQuery(MAC, "2016").size());
		assertEquals("查询数据失败", ShadowToast.getTextOfLatestToast());
	}
}
