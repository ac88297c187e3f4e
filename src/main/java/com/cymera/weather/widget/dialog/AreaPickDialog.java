/*
 * Lets the user pick a Shanghai district from two cyclic wheels. The left wheel, mYears, holds the
 * single city entry, and the right wheel, mMounths, holds the sixteen district names. init sets
 * the title-less layout, builds both wheels, makes cancel dismiss the dialog and places the window
 * at the bottom through initBottomSize. A shared selection listener shows the selected row at text
 * size 17 and its neighbours at 15. Callers set the confirm action with setOnOkClickListener and
 * read the choice with getMounth or getMounthName.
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

public class AreaPickDialog extends BaseDialog {
	private WheelView mYears;
	private WheelView mMounths;
	/**
	 * Data for the left wheel. It has a single entry, so position 0 is the only row that wheel can
	 * show.
	 */
	private String yearsArray[] = { "上海市" };
	private NumberAdapter mounthAdapter;
	private NumberAdapter yearAdapter;
	private Context context;
	private RelativeLayout btnOk;
	private RelativeLayout tvCancel;
	private RelativeLayout tvOk;

	/**
	 * Each constructor casts the context to Activity, so passing any other Context throws
	 * ClassCastException.
	 */
	public AreaPickDialog(Context context) {
		super(context);
		setOwnerActivity((Activity) context);
		this.context = context;
		init();
	}

	public AreaPickDialog(Context context, int theme) {
		super(context, theme);
		setOwnerActivity((Activity) context);
		this.context = context;
		init();
	}

	public AreaPickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setOwnerActivity((Activity) context);
		this.context = context;
		init();
	}

	/**
	 * Data for the right wheel. getMounth returns an index into this array; for example, position
	 * 1 is 浦东新区.
	 */
	public String[] mounthsArray = { "黄浦区", "浦东新区", "徐汇区", "长宁区", "静安区", "普陀区", "虹口区", "杨浦区", "闵行区", "宝山区", "嘉定区", "金山区", "松江区", "青浦区", "奉贤区", "崇明区" };

	/**
	 * initWheelView runs after setContentView because it finds the wheels in that layout. The OK
	 * button has no listener until setOnOkClickListener is called.
	 */
	private void init(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_area_pick);
		initWheelView();


		btnOk = ViewLess.$(this,R.id.relativeLayout1);
		tvCancel = ViewLess.$(this,R.id.tv_cancel);
		tvOk = ViewLess.$(this,R.id.tv_ok);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		initBottomSize();
	}

	public void setOnOkClickListener(View.OnClickListener l){
		tvOk.setOnClickListener(l);
	}

	private void initWheelView(){
		mYears = (WheelView) findViewById(R.id.wheel1);
		mMounths = (WheelView) findViewById(R.id.wheel2);
		// Cyclic scrolling wraps from the last entry back to the first.
		mYears.setScrollCycle(true);
		mMounths.setScrollCycle(true);
		// Passing true right-aligns the left wheel's text and false left-aligns the right wheel's
		// text, so the two columns meet in the middle.
		yearAdapter = new NumberAdapter(yearsArray,true);
		mounthAdapter = new NumberAdapter(mounthsArray,false);
		mYears.setAdapter(yearAdapter);
		mMounths.setAdapter(mounthAdapter);
		// Position 0 is selected first and its view is enlarged. The cast of getSelectedView to
		// WheelTextView holds because NumberAdapter only ever creates WheelTextView rows.
		mYears.setSelection(0,true);
		mMounths.setSelection(0,true);
		((WheelTextView) mYears.getSelectedView()).setTextSize(17);
		((WheelTextView) mMounths.getSelectedView()).setTextSize(17);
		mYears.setOnItemSelectedListener(mListener);
		mMounths.setOnItemSelectedListener(mListener);

		//设置未选中的项透明度
		mYears.setUnselectedAlpha(0.5f);
		mMounths.setUnselectedAlpha(0.5f);

	}

	private TosAdapterView.OnItemSelectedListener mListener = new TosAdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
			((WheelTextView) view).setTextSize(17);
			// Parses the selected view's tag as an int and uses it as a child index. The children
			// just before and just after that index are shrunk to 15, and the bounds checks skip a
			// neighbour that does not exist at either end. Example: tag 0 with 5 children resizes
			// only child 1.
			int _position = Integer.parseInt(view.getTag().toString());
			int count = parent.getChildCount();
			if (_position < count - 1) {
				((WheelTextView) parent.getChildAt(_position + 1)).setTextSize(15);
			}
			if (_position > 0) {
				((WheelTextView) parent.getChildAt(_position - 1)).setTextSize(15);
			}
		}

		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {

		}
	};


	/**
	 * Builds day labels from 1 up to the day count that DateUtils returns for the given year and
	 * month. A count of 30 yields "1 日" through "30 日", and a count of 0 or less yields an empty
	 * array.
	 */
	public String[] getDays(int year, int mounth){
		int ds = DateUtils.calDayByYearAndMonth(year, mounth);
		ArrayList<String> list = new ArrayList<String>();
		for(int i= 0; i < ds; i++){
			list.add(i+1+" 日");
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Takes wheel positions, not calendar values, and applies the enlarged size again to the newly
	 * selected views.
	 */
	public void setYearMonth(int year, int mounth){
		mYears.setSelection(year, true);
		mMounths.setSelection(mounth, true);
		((WheelTextView) mYears.getSelectedView()).setTextSize(17);
		((WheelTextView) mMounths.getSelectedView()).setTextSize(17);
	}

	public int getYear(){
		return mYears.getSelectedItemPosition();
	}

	public int getMounth(){
		return mMounths.getSelectedItemPosition();
	}

	/**
	 * Maps the right wheel's selected position to its district name. This relies on the position
	 * lying inside mounthsArray.
	 */
	public String getMounthName(){
		return mounthsArray[mMounths.getSelectedItemPosition()];
	}


	private class NumberAdapter extends BaseAdapter {
		/**
		 * The row height starts as 42 dp and is converted to pixels in the constructor, so every
		 * row is 42 dp tall at any screen density.
		 */
		int mHeight = 42;
		String[] mData = null;
		boolean right;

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
			// Builds a fresh view on each call instead of returning stored data.
			return getView(position, null, null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView textView = null;
			// Styling is applied only when a view is created. A recycled convertView keeps its
			// earlier size, colour and gravity and only receives new text.
			if (convertView == null) {
				convertView = new WheelTextView(context);
				convertView.setLayoutParams(new TosGallery.LayoutParams(TosGallery.LayoutParams.MATCH_PARENT, mHeight));
				textView = (WheelTextView) convertView;
				textView.setTextSize(15);
				textView.setTextColor(context.getResources().getColor(R.color.title_font_color));
				if (right)
					textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				else
					textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			String txt = mData[position];
			((WheelTextView) convertView).setText(txt);
			return convertView;
		}

	}


}
