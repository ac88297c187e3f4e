package com.cymera.weather.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Rows of a wheel are laid out one under the other, each with the height its LayoutParams give.
 */
public abstract class TosGallery extends TosAdapterView<BaseAdapter> {

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
