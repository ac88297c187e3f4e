package com.cymera.weather.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 温度选择条：getX1() 给出滑块中心在父布局中的 x，温度标签跟着它走。
 */
public class TemSeekBar extends SeekBar {

    public TemSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before layout the width is 0, so this is the bar's left edge plus its padding.
     */
    public float getX1() {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        return getX() + getPaddingLeft() + track * getProgress() / (float) getMax();
    }
}
