/*
 * A single-wheel picker offering the two labels in yearsArray, with cancel dismissing the dialog
 * and confirm left to a listener from the caller. The wheel and its fields keep year-style names,
 * but getYear returns the selected position and getYearName the label at that position. The shared
 * listener draws the selected row at text size 17 and resets its neighbours to 15.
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

public class SexPickDialog extends BaseDialog {

  private NumberAdapter yearAdapter;

  /**
   * Positions 0 and 1 map to these two labels, and getYearName indexes straight into this array.
   */
  private String[] yearsArray = { "男", "女" };

  private WheelView mYears;

  private RelativeLayout tvCancel;
  private RelativeLayout tvOk;
  private RelativeLayout btnOk;

  private Context context;

  public SexPickDialog(Context context) {
    super(context);

    // The cast requires an Activity context; any other Context throws ClassCastException.
    setOwnerActivity((Activity) context);
    this.context = context;

    init();
  }

  public SexPickDialog(Context context, int theme) {
    super(context, theme);

    setOwnerActivity((Activity) context);
    this.context = context;

    init();
  }

  public SexPickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);

    setOwnerActivity((Activity) context);
    this.context = context;

    init();
  }

  /**
   * requestWindowFeature has to run before setContentView, and the wheel and the three click areas
   * can only be found once the layout has been inflated.
   */
  private void init() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_sex_pick);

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
   * Nothing in this class dismisses the dialog on confirm; the listener reads getYear or
   * getYearName and closes the dialog.
   */
  public void setOnOkClickListener(View.OnClickListener listener) {
    tvOk.setOnClickListener(listener);
  }

  /**
   * The wheel starts at position 0, so the first label is preselected and drawn at size 17.
   */
  private void initWheelView() {
    mYears = (WheelView) findViewById(R.id.wheel1);

    mYears.setScrollCycle(true);

    yearAdapter = new NumberAdapter(yearsArray, true);

    mYears.setAdapter(yearAdapter);

    mYears.setSelection(0, true);

    ((WheelTextView) mYears.getSelectedView()).setTextSize(17);

    mYears.setOnItemSelectedListener(mListener);

    mYears.setUnselectedAlpha(0.5f);
  }

  /**
   * Returns the labels "1 日" to "n 日" for the day count DateUtils gives; the array is empty when
   * that count is zero or less.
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

  /**
   * Enlarges the selected row and shrinks the rows just before and after it; the row's tag must
   * parse as an integer child index, or parseInt throws.
   */
  private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {

      ((WheelTextView) view).setTextSize(17);

      int index = Integer.parseInt(view.getTag().toString());
      int count = parent.getChildCount();

      // The bounds checks keep getChildAt inside 0 to count - 1 at both edges.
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
   * Row adapter whose rows are centred horizontally, with a fixed 42dp height converted to pixels
   * and text size 15.
   */
  private class NumberAdapter extends BaseAdapter {
    int mHeight = 42;
    String[] mData = null;
    boolean right = true;

    public NumberAdapter(String[] data, boolean right) {
      mHeight = DisplayLess.$dp2px(mHeight);
      mData = data;
      this.right = right;
    }

    @Override
    public int getCount() {
      return mData != null ? mData.length : 0;
    }

    @Override
    public View getItem(int position) {
      // Builds a new row view for the position instead of returning the label string.
      return getView(position, null, null);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Styling is applied only to newly created views; a reused view keeps its earlier styling
      // and only gets new text.
      WheelTextView txt = null;
      if (convertView == null) {
        convertView = new WheelTextView(context);
        TosGallery.LayoutParams params = new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT, mHeight);
        convertView.setLayoutParams(params);
        txt = (WheelTextView) convertView;
        txt.setTextSize(15);
        txt.setTextColor(context.getResources().getColor(R.color.title_font_color));
        txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
      }

      String s = mData[position];

      if (txt == null)
        txt = (WheelTextView) convertView;

      txt.setText(s);
      return convertView;
    }

  }

  /**
   * index picks a wheel position and must be 0 or 1 to match yearsArray.
   */
  public void setYearMonth(int index) {

    mYears.setSelection(index, true);

    ((WheelTextView) mYears.getSelectedView()).setTextSize(17);

  }

  /**
   * Returns 0 for the first label and 1 for the second, not a year.
   */
  public int getYear() {
    return mYears.getSelectedItemPosition();
  }

  /**
   * Looks up the label for getYear; with two entries on the wheel, the index is 0 or 1.
   */
  public String getYearName() {
    return yearsArray[getYear()];
  }

}
