/*
 * Shows three cyclic wheels for year, month and day in a no-title dialog. Whenever the year or
 * month wheel changes, the day list is rebuilt so its length matches that month. init inflates the
 * layout, fills the wheels starting from today's date and makes the cancel area dismiss; the
 * confirm action is left to a listener passed to setOnOkClickListener. getYear, getMounth and
 * getDay turn wheel positions back into calendar numbers, with the year counted from 1960 to match
 * the first entry of yearsArray.
 */
package com.cymera.weather.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.cymera.weather.R;
import com.cymera.weather.utils.DateUtils;
import com.cymera.weather.widget.wheelview.TosAdapterView;
import com.cymera.weather.widget.wheelview.TosGallery;
import com.cymera.weather.widget.wheelview.WheelTextView;
import com.cymera.weather.widget.wheelview.WheelView;
import com.zallavex.lesscode.core.DisplayLess;
import com.zallavex.lesscode.core.ViewLess;

import java.util.ArrayList;
import java.util.Date;

public class DatePickDialog extends BaseDialog {

  private NumberAdapter dayAdapter;

  private NumberAdapter yearAdapter;
  private NumberAdapter mounthAdapter;
  /**
   * Replaced by a new array, sized by DateUtils.calDayByYearAndMonth, each time the year or month
   * wheel changes its selection.
   */
  private String[] dayArray;
  /**
   * Fifty-six consecutive year labels; position p stands for year 1960 + p, which getYear and
   * setYearMonth both rely on.
   */
  private String[] yearsArray = { "1960 年", "1961 年", "1962 年", "1963 年", "1964 年", "1965 年",
      "1966 年", "1967 年", "1968 年", "1969 年", "1970 年", "1971 年", "1972 年", "1973 年", "1974 年",
      "1975 年", "1976 年", "1977 年", "1978 年", "1979 年", "1980 年", "1981 年", "1982 年", "1983 年",
      "1984 年", "1985 年", "1986 年", "1987 年", "1988 年", "1989 年", "1990 年", "1991 年", "1992 年",
      "1993 年", "1994 年", "1995 年", "1996 年", "1997 年", "1998 年", "1999 年", "2000 年", "2001 年",
      "2002 年", "2003 年", "2004 年", "2005 年", "2006 年", "2007 年", "2008 年", "2009 年", "2010 年",
      "2011 年", "2012 年", "2013 年", "2014 年", "2015 年" };

  /**
   * Twelve labels; position p stands for month p + 1.
   */
  private String[] mounthsArray = { " 1 月", " 2 月", " 3 月", " 4 月", " 5 月", " 6 月", " 7 月",
      " 8 月", " 9 月", "10 月", "11 月", "12 月" };

  private WheelView mYears;
  private WheelView mMounths;
  private WheelView mDays;

  private RelativeLayout tvCancel;
  private RelativeLayout tvOk;
  private RelativeLayout btnOk;

  /**
   * Kept for NumberAdapter, which creates its row views and reads its text color through this
   * context.
   */
  private Context context;

  public DatePickDialog(Context context) {
    super(context);

    // The cast requires the context to be an Activity; any other Context makes the constructor
    // throw ClassCastException.
    setOwnerActivity((Activity) context);
    this.context = context;

    init();
  }

  public DatePickDialog(Context context, int theme) {
    super(context, theme);

    setOwnerActivity((Activity) context);
    this.context = context;

    init();
  }

  public DatePickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

    setOwnerActivity((Activity) context);
    this.context = context;

    init();
  }

  /**
   * Order matters: requestWindowFeature has to run before setContentView, and the wheel and
   * ViewLess lookups only find views once the layout has been inflated.
   */
  private void init() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_date_pick);

    initWheelView();

    btnOk = ViewLess.$(this, R.id.relativeLayout1);
    tvCancel = ViewLess.$(this, R.id.tv_cancel);
    tvOk = ViewLess.$(this, R.id.tv_ok);

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    initBottomSize();
  }

  /**
   * Only the confirm area gets this listener, and nothing in this class dismisses the dialog on
   * confirm, so the listener reads getYear, getMounth and getDay and closes the dialog itself.
   */
  public void setOnOkClickListener(View.OnClickListener listener) {
    tvOk.setOnClickListener(listener);
  }

  /**
   * java.util.Date counts years from 1900 and months from 0, hence the +1900 and +1 adjustments,
   * while getDate is already the 1-based day of the month, so the day wheel index is getDate() -
   * 1.
   */
  private void initWheelView() {
    Date date = new Date();

    mYears = (WheelView) findViewById(R.id.wheel1);
    mMounths = (WheelView) findViewById(R.id.wheel2);
    mDays = (WheelView) findViewById(R.id.wheel3);

    mYears.setScrollCycle(true);
    mMounths.setScrollCycle(true);
    mDays.setScrollCycle(true);

    // The boolean sets the row alignment in NumberAdapter: true right-aligns the year rows, and
    // false left-aligns the month and day rows.
    yearAdapter = new NumberAdapter(yearsArray, true);
    mounthAdapter = new NumberAdapter(mounthsArray, false);
    // The first day list is built for the current month, so the day selection made below falls
    // within its range.
    dayArray = getDays(date.getYear() + 1900, date.getMonth() + 1);
    dayAdapter = new NumberAdapter(dayArray, false);

    mYears.setAdapter(yearAdapter);
    mMounths.setAdapter(mounthAdapter);
    mDays.setAdapter(dayAdapter);

    mYears.setSelection(date.getYear() + 1900 - 2005, true);
    mMounths.setSelection(date.getMonth(), true);
    mDays.setSelection(date.getDate() - 1, true);

    ((WheelTextView) mYears.getSelectedView()).setTextSize(17);
    ((WheelTextView) mMounths.getSelectedView()).setTextSize(17);
    try {
      ((WheelTextView) mDays.getSelectedView()).setTextSize(17);
    } catch (java.lang.Exception e) {

    }

    // All three wheels share mListener, which tells them apart by comparing the parent it is
    // given.
    mYears.setOnItemSelectedListener(mListener);
    mMounths.setOnItemSelectedListener(mListener);
    mDays.setOnItemSelectedListener(mListener);

    mYears.setUnselectedAlpha(0.5f);
    mMounths.setUnselectedAlpha(0.5f);
    mDays.setUnselectedAlpha(0.5f);
  }

  /**
   * Builds the labels "1 日" to "n 日", where n is the day count from DateUtils; for example, n = 30
   * gives 30 entries, and an n of zero or less gives an empty array.
   */
  public String[] getDays(int year, int mounth) {
    int days = DateUtils.calDayByYearAndMonth(year, mounth);
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < days; i++) {
      list.add(i + 1 + " 日");
    }
    String[] dayArray = list.toArray(new String[list.size()]);

    return dayArray;
  }

  private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
      // Only year or month changes can alter the month length, so the day wheel gets a fresh
      // adapter whose entry count fits; switching to a 28-day month drops the entries for days 29
      // to 31.
      if (parent == mYears || parent == mMounths) {

        dayArray = getDays(getYear(), getMounth());

        dayAdapter = new NumberAdapter(dayArray, false);
        mDays.setAdapter(dayAdapter);
      }

      ((WheelTextView) view).setTextSize(17);

      // The selected row's tag must hold an integer string giving its child index within parent,
      // or parseInt throws.
      int index = Integer.parseInt(view.getTag().toString());
      int count = parent.getChildCount();

      // The bounds checks keep getChildAt within 0 to count - 1, so an edge row resets only the
      // one neighbour it has.
      if (index < count - 1) {
        // (index + 1) is next view
        ((WheelTextView) parent.getChildAt(index + 1)).setTextSize(15);
      }

      if (index > 0) {
        // (index - 1) is pre view
        ((WheelTextView) parent.getChildAt(index - 1)).setTextSize(15);
      }

    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {

    }
  };

  /**
   * Row adapter for all three wheels: each row is a WheelTextView of fixed height 42dp, converted
   * to pixels, with text size 15 and the alignment chosen by right.
   */
  private class NumberAdapter extends BaseAdapter {
    int mHeight = 42;
    String[] mData = null;
    boolean right = true;

    public NumberAdapter(String[] data, boolean right) {
      // Each new adapter starts again from the field's 42, including the day adapters the listener
      // rebuilds, so the dp conversion never compounds.
      mHeight = DisplayLess.$dp2px(mHeight);
      mData = data;
      this.right = right;
    }

    @Override
    public int getCount() {
      return mData != null ? mData.length : 0;
    }

    /**
     * Returns a freshly built row view rather than the label string, by calling getView with no
     * view to reuse.
     */
    @Override
    public View getItem(int position) {
      return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Size, color and gravity are set only when a new view is created; a reused view keeps its
      // earlier styling and only gets new text.
      WheelTextView txt = null;
      if (convertView == null) {
        convertView = new WheelTextView(context);
        TosGallery.LayoutParams params = new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT, mHeight);
        convertView.setLayoutParams(params);
        txt = (WheelTextView) convertView;
        txt.setTextSize(15);
        txt.setTextColor(context.getResources().getColor(R.color.title_font_color));
        if (right) {
          txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
          txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
      }

      String s = mData[position];

      if (txt == null)
        txt = (WheelTextView) convertView;

      txt.setText(s);
      return convertView;
    }

  }

  /**
   * Takes calendar numbers and turns each into a 0-based wheel position; for example, 1990, 6 and
   * 12 select positions 30, 5 and 11.
   */
  public void setYearMonth(int year, int mounth, int day) {
    // the year wheel starts at 1960, matching getYear()
    int yearIndex = year - 1960;
    int mounthIndex = mounth - 1;
    int dayIndex = day - 1;
    mYears.setSelection(yearIndex, true);
    mMounths.setSelection(mounthIndex, true);
    mDays.setSelection(dayIndex, true);

    ((WheelTextView) mYears.getSelectedView()).setTextSize(17);
    ((WheelTextView) mMounths.getSelectedView()).setTextSize(17);
    ((WheelTextView) mDays.getSelectedView()).setTextSize(17);
  }

  private String formatDate() {
    String hour = String.valueOf(mYears.getSelectedItemPosition());
    String minute = String.valueOf(mMounths.getSelectedItemPosition());

    if (hour.length() == 1)
      hour = "0" + hour;
    if (minute.length() == 1)
      minute = "0" + minute;

    String time = hour + ":" + minute;
    return time;

  }

  private void formatData() {
    int index1 = mYears.getSelectedItemPosition();
    int index2 = mMounths.getSelectedItemPosition();
    String.format("%d%d", index1, index2);
  }

  /**
   * Inverse of the year step in setYearMonth: position 30 gives 1990.
   */
  public int getYear() {
    return mYears.getSelectedItemPosition() + 1960;
  }

  /**
   * Wheel positions are 0-based, so position 0 is month 1.
   */
  public int getMounth() {
    return mMounths.getSelectedItemPosition() + 1;

  }

  /**
   * Same 0-based offset as the month; position 0 is day 1.
   */
  public int getDay() {
    return mDays.getSelectedItemPosition() + 1;
  }

}
