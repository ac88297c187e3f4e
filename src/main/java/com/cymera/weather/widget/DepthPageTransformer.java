/*
 * Scales and fades ViewPager pages by their offset from the current page. Pages within one
 * position of center shrink vertically toward MIN_SCALE as they move away, and pages sliding in
 * from the right also fade. Pages two or more positions away are hidden. Only the vertical scale
 * changes; width is left to the pager.
 */
package com.cymera.weather.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9285714f;
    private static final float MAX_SCALE = 1.0769231f;
    /**
     * With a value of 1 the cap below never takes effect, because 1 - position is at most 1 in the
     * (0,1] branch.
     */
    private static final float MIN_ALPHA = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1f) { // [-Infinity,-1)
            // This page is off-screen to the left.
            if (position < -1f && position>-2f) {
                view.setAlpha(1f);//向左移动
                view.setScaleY(MIN_SCALE);
            } else {
                view.setAlpha(0f);//向左完全移除不展示
                view.setScaleY(MIN_SCALE);
            }
        } else if (position <= 0) { // [-1,0]
            //向左移动到第一个页面
            view.setAlpha(1f);
            // At position -0.5: 0.9285714 + 0.0714286 * 0.5 ≈ 0.964, halfway between MIN_SCALE and
            // full height.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleY(scaleFactor);
        } else if (position <= 1) { // (0,1] 1尾部位置
            // Fade the page out.
            //第二个页面到第一个页面
            view.setAlpha(Math.min(1f - position,MIN_ALPHA));
            // At position 1 the alpha reaches 0 and the scale reaches MIN_SCALE, matching the
            // hidden state used beyond.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleY(scaleFactor);
        } else if (position < 2 && position>1) { // (1,2)
            // This page is off-screen to the right.
            view.setAlpha(1f);
            view.setScaleY(MIN_SCALE);
        } else {
            // Reached only for position 2 or more, since every smaller value matched an earlier
            // branch.
            view.setAlpha(0f);//第二个页向右完全移除不展示
            view.setScaleY(MIN_SCALE);
        }
    }
}
