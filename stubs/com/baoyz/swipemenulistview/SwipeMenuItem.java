// Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview): one button of a
// swipe menu, an icon of a given width.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = resId;
    }
}
