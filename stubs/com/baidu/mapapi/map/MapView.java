// Stand-in for the Baidu map SDK's MapView: a plain ViewGroup holding the SDK's own children in its order
// (map surface, logo, zoom controls, scale bar) and one small view per marker, placed around the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final View zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFE4EBD9);
        addView(surface);
        addView(new View(context), new LayoutParams(0, 0)); // logo
        zoomControls = new View(context);
        addView(zoomControls, new LayoutParams(0, 0));
        addView(new View(context), new LayoutParams(0, 0)); // scale bar
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Marker) {
                int[] d = map.offset(((Marker) child.getTag()).getPosition());
                int x = (right - left) / 2 + d[0] - child.getMeasuredWidth() / 2;
                int y = (bottom - top) / 2 + d[1] - child.getMeasuredHeight();
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
    }
}
