/*
 * Drives the date, area, sex and photo dialogs under Robolectric as a user would: it turns wheels
 * with synthetic drags, reads back the shown row, and clicks OK, cancel or the photo buttons. Each
 * OK listener writes its result into ok. The date test checks that the day wheel follows the
 * month's length across leap and common years. The others check the index and name the dialog
 * reports after the wheel wraps around.
 */
package com.cymera.weather.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cymera.weather.R;
import com.cymera.weather.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickers as UserActivity and UserDataActivity open them. */
@RunWith(RobolectricTestRunner.class)
public class PickDialogTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets a fresh activity and an empty
	 * result buffer.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final StringBuilder ok = new StringBuilder();

	/** Drags a wheel by whole rows; positive rows move to later entries. */
	private static void turn(Dialog d, int id, int rows) {
		WheelView w = (WheelView) d.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// Drags up by rows times the selected row's height. With rows 40 px high, rows 2 gives dy
		// = -80, so the drag runs from y 300 through 260 to 220.
		float dy = -rows * w.getSelectedView().getLayoutParams().height;
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy / 2, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
	}

	private static String shown(Dialog d, int id) {
		return ((TextView) ((WheelView) d.findViewById(id)).getSelectedView()).getText().toString().trim();
	}

	@Test
	public void datePickerKeepsTheDaysOfTheChosenMonth() {
		final DatePickDialog d = new DatePickDialog(activity, R.style.transparentFrameWindowStyle);
		// Opens on 29 February 2012. The month is 1-based: two rows forward later yields 4.
		d.setYearMonth(2012, 2, 29);
		d.setOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok.append(d.getYear() + "-" + d.getMounth() + "-" + d.getDay());
				d.dismiss();
			}
		});
		d.show();
		assertEquals("29 日", shown(d, R.id.wheel3));

		turn(d, R.id.wheel1, 1); // 2013: February has 28 days, the day starts again at 1
		assertEquals("1 日", shown(d, R.id.wheel3));
		// One row back from day 1 wraps to 28, the last day of February 2013, so the day wheel is
		// cyclic.
		turn(d, R.id.wheel3, -1);
		assertEquals("28 日", shown(d, R.id.wheel3));
		turn(d, R.id.wheel1, -1); // back to the leap year
		turn(d, R.id.wheel3, -1);
		// Changing the year puts the day back to 1, so one row back wraps to 29, the leap day.
		assertEquals("29 日", shown(d, R.id.wheel3));
		turn(d, R.id.wheel2, 2); // April: 30 days
		// The month change also resets the day to 1, so one row back gives 30, the last day of
		// April.
		turn(d, R.id.wheel3, -1);

		d.findViewById(R.id.tv_ok).performClick();
		assertEquals("2012-4-30", ok.toString());
		assertEquals(false, d.isShowing());
	}

	@Test
	public void areaAndSexPickersHandBackTheTurnedChoice() {
		final AreaPickDialog area = new AreaPickDialog(activity, R.style.transparentFrameWindowStyle);
		area.setYearMonth(0, 3);
		assertEquals("长宁区", area.getMounthName());
		area.setOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok.append(area.getMounth() + area.getMounthName());
			}
		});
		area.show();
		turn(area, R.id.wheel2, 2);
		assertEquals("普陀区", shown(area, R.id.wheel2));
		turn(area, R.id.wheel2, -6); // past the first entry to the end
		// From index 3, two rows forward give index 5. Six rows back pass index 0 and wrap to the
		// last entry, which the OK listener reads as index 15.
		area.findViewById(R.id.tv_ok).performClick();

		final SexPickDialog sex = new SexPickDialog(activity, R.style.transparentFrameWindowStyle);
		sex.setYearMonth(1);
		sex.setOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok.append(" " + sex.getYear() + sex.getYearName());
			}
		});
		sex.show();
		// From index 1, one row forward wraps to index 0, so the wheel holds two entries.
		turn(sex, R.id.wheel1, 1);
		sex.findViewById(R.id.tv_ok).performClick();
		assertEquals("15崇明区 0男", ok.toString());

		// Cancel must leave the dialog closed.
		sex.findViewById(R.id.tv_cancel).performClick();
		assertEquals(false, sex.isShowing());
	}

	@Test
	public void photoDialogHandsOnItsButtons() {
		final PhotoDialog d = new PhotoDialog(activity, R.style.transparentFrameWindowStyle);
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok.append(((TextView) v).getText());
				d.dismiss();
			}
		};
		// One listener serves all three buttons. It appends the clicked button's label and
		// dismisses, so the buffer holds the three labels in click order.
		d.SetPaizhaoClick(l);
		d.SetShangchuanClick(l);
		d.SetCancelClick(l);
		d.show();
		for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3}) d.findViewById(id).performClick();
		assertEquals("拍照从相册选择取消", ok.toString());
		assertEquals(false, d.isShowing());
	}
}
