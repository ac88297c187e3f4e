/*
 * A ListView subclass that only adds the constructor used when inflating from layout XML.
 */
package com.cymera.weather.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ranking list.
 */
public class XListView extends ListView {

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
