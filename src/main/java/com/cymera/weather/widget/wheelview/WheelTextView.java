package com.cymera.weather.widget.wheelview;

import android.content.Context;
import android.widget.TextView;

/**
 * One row of a wheel.
 */
public class WheelTextView extends TextView {

    public WheelTextView(Context context) {
        super(context);
    }
}
