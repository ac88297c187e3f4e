/*
 * Draws a horizontal grey track with rounded ends and a darker dot that slides along it. onMeasure
 * stores the size given by the parent and places the dot near the left. setPosition maps a 0–1
 * fraction to the dot's x position and redraws. It needs measurement to have run first, because
 * width is 0 before that.
 */
package com.cymera.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zallavex.lesscode.core.DisplayLess;

/**
 * 线条控件
 */
public class IndictorView extends View{
    private int width;
    private int height;
    private float centerY;
    private float centerX;

    public IndictorView(Context context) {
        super(context);
    }

    public IndictorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndictorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes are taken whatever the mode, so wrap_content gets the full available
        // space.
        width=wSize;
        height= hSize;
        centerY = height/2.0f;
        // The dot starts half the view height in from the left, until setPosition moves it.
        centerX = height/2.0f;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineWidth = DisplayLess.$dp2px(4f);//线条宽度
        int circleColor = Color.parseColor("#D1D0DB");
        int lineColor = Color.parseColor("#E5E4EA");
        //线条
        Paint paint = new Paint();
        paint.setColor(lineColor);//灰色的
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        // The line ends are inset by half the stroke, so the end circles drawn at those points
        // round them off.
        canvas.drawLine(0+lineWidth/2.0f,centerY,width-lineWidth/2.0f,centerY,paint);
        //2个圆形
        canvas.drawCircle(lineWidth/2.0f,centerY,lineWidth/2.0f,paint);
        canvas.drawCircle(width-lineWidth/2.0f,centerY,lineWidth/2.0f,paint);
        //滑动指示器 圆点
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);

        // The dot's radius is the full 4dp stroke width, twice the radius of the end caps.
        canvas.drawCircle(centerX,centerY, lineWidth,circlePaint);
    }

    public void setPosition(float offSet){
        // Offset 0 puts the dot 4dp from the left edge and offset 1 puts it 4dp from the right
        // edge. With a width of 200px and 4dp = 8px, offset 0.5 gives (200 - 16) * 0.5 + 8 = 100.
        centerX = width-DisplayLess.$dp2px(4f)*2;
        centerX = centerX*offSet;
        centerX += DisplayLess.$dp2px(4f);
        invalidate();
    }
}
