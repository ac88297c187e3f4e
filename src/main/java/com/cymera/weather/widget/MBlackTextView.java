/*
 * A TextView that takes Config.typeface when it is built from XML.
 */
package com.cymera.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cymera.weather.config.Config;

/** 使用 Config.typeface 字体的TextView */
public class MBlackTextView extends TextView {

	public MBlackTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A null typeface keeps the default font, and the value is read only once, at
		// construction.
		if (Config.typeface != null) {
			setTypeface(Config.typeface);
		}
	}
}
