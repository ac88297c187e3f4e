/*
 * A plain TextView that can only be built from code, since it has no AttributeSet constructor for
 * XML inflation.
 */
package com.cymera.weather.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * 十天天气里显示天气的TextView
 */
public class MWeatherTextView extends TextView {

    public MWeatherTextView(Context context) {
        super(context);
    }
}
