/*
 * Checks that the application named in the manifest starts with its shared setup in place, then
 * tests pure helpers in `Config` and `DateUtils` against worked values.
 */
package com.cymera.weather.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cymera.weather.App;
import com.cymera.weather.utils.DateUtils;
import com.cymera.weather.volley.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	@Test
	public void appStartsFromTheManifest() {
		// Robolectric builds the manifest's application, whose startup must set `Config.context`,
		// the screen width, the image loader and the request queue.
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		assertSame(RuntimeEnvironment.getApplication(), Config.context);
		assertTrue(Config.width > 0);
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(RequestManager.getRequestQueue() != null);
	}

	@Test
	public void mobileNumbers() {
		assertTrue(Config.isMobile("13800001234"));
		// Ten digits, a leading 2 and a letter each fail the check.
		assertFalse(Config.isMobile("1380000123"));
		assertFalse(Config.isMobile("23800001234"));
		assertFalse(Config.isMobile("1380000123a"));
	}

	@Test
	public void roundsToOneDecimal() {
		// The difference is computed in floating point and must still print as one decimal.
		assertEquals("20.0", Config.getDouble1(321 / 10.0 - 12.1));
		assertEquals("-12.1", Config.getDouble1(-12.1));
	}

	@Test
	public void minutesOfTheDayAndMonthLengths() {
		// 6 × 60 + 12 = 372 minutes since midnight.
		assertEquals(6 * 60 + 12, DateUtils.getLongTime("06:12"));
		Calendar c = Calendar.getInstance();
		// `Calendar` months count from 0, so 0 is January; only the time of day, 17 × 60 + 45 =
		// 1065, is checked.
		c.set(2016, 0, 8, 17, 45);
		assertEquals(17 * 60 + 45, DateUtils.getNowDate(c.getTime()));
		// February has 29 days in a leap year and 28 otherwise; December has 31.
		assertEquals(29, DateUtils.calDayByYearAndMonth(2016, 2));
		assertEquals(28, DateUtils.calDayByYearAndMonth(2015, 2));
		assertEquals(31, DateUtils.calDayByYearAndMonth(2015, 12));
		// Day 7 maps to the Sunday label, so days run 1 to 7 with Sunday last.
		assertEquals("周日", DateUtils.getWeekName(7));
	}
}
