/*
 * Draws one filled dot of a settable color with a radius of 6.5dp, centered vertically and placed
 * half the height in from the left edge. setColor stores the color and triggers a redraw. Before
 * any call the color is 0, which is fully transparent, so nothing is visible.
 */
package com.cymera.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallavex.lesscode.core.DisplayLess;

public class SelectBgView extends View {

    private int width;
    private int height;
    private int color;
    private float centerY;
    private float centerX;
    /**
     * A single Paint is reused on every draw instead of being created per frame.
     */
    Paint paint1 = new Paint();

    public SelectBgView(Context context) {
        super(context);
    }

    public SelectBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        width = wSize;
        height = hSize;
        centerY = height / 2.0f;
        // centerX is taken from the height, so the dot sits centered horizontally only in a square
        // view.
        centerX = height / 2.0f;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineWidth = DisplayLess.$dp2px(6.5f);//圆点半径
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(color);
        paint1.setAntiAlias(true);
        canvas.drawCircle(centerX,centerY, lineWidth,paint1);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
