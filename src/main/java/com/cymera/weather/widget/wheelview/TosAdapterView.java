package com.cymera.weather.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Base of the wheels: a ViewGroup of rows that tells its listener which row is selected.
 */
public abstract class TosAdapterView<T extends Adapter> extends LinearLayout {

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }
}
