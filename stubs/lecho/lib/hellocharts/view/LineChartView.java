// Stand-in for hellocharts' LineChartView (lecho.lib.hellocharts.view): keeps the data it is given
// and draws it plainly (lines, filled area, points, labels with the line's pointEnd) inside the
// current viewport, which follows the data while viewport calculation is on. A tap selects the
// nearest point when value selection is on. No zoom, no animation.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

public class LineChartView extends View {
    private LineChartData data;
    private Viewport maximumViewport = new Viewport();
    private Viewport currentViewport = new Viewport();
    private boolean viewportCalculation = true;
    private boolean selectionEnabled;
    private LineChartOnValueSelectListener touchListener;
    private ChartAnimationListener animationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setLineChartData(LineChartData data) {
        this.data = data;
        if (viewportCalculation && data != null) {
            Viewport v = null;
            for (Line line : data.getLines()) {
                for (PointValue p : line.getValues()) {
                    if (v == null) {
                        v = new Viewport();
                        v.left = v.right = p.getX();
                        v.top = v.bottom = p.getY();
                    }
                    v.left = Math.min(v.left, p.getX());
                    v.right = Math.max(v.right, p.getX());
                    v.bottom = Math.min(v.bottom, p.getY());
                    v.top = Math.max(v.top, p.getY());
                }
            }
            if (v != null) {
                maximumViewport = v;
                currentViewport = new Viewport(v);
            }
        }
        invalidate();
    }

    public Viewport getMaximumViewport() {
        return maximumViewport;
    }

    public void setMaximumViewport(Viewport v) {
        maximumViewport = new Viewport(v);
    }

    public void setCurrentViewport(Viewport v) {
        currentViewport = new Viewport(v);
        invalidate();
    }

    /**
     * Moves the viewport at once and calls onAnimationStarted and onAnimationFinished back to back
     * inside this call; hellocharts animates the change over time and reports the finish only when
     * the animation ends.
     */
    public void setCurrentViewportWithAnimation(Viewport v) {
        ChartAnimationListener l = animationListener;
        if (l != null) {
            l.onAnimationStarted();
        }
        setCurrentViewport(v);
        if (l != null) {
            l.onAnimationFinished();
        }
    }

    public void setViewportAnimationListener(ChartAnimationListener listener) {
        animationListener = listener;
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        viewportCalculation = enabled;
    }

    /**
     * Ignored in this stub, so the chart never zooms; in hellocharts this turns the zoom gestures
     * on or off.
     */
    public void setZoomEnabled(boolean enabled) {
    }

    public void setValueSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    public void setOnValueTouchListener(LineChartOnValueSelectListener listener) {
        touchListener = listener;
    }

    private float px(float x) {
        Viewport v = currentViewport;
        return v.right == v.left ? getWidth() / 2f : (x - v.left) / (v.right - v.left) * getWidth();
    }

    private float py(float y) {
        Viewport v = currentViewport;
        float pad = paint.getTextSize() * 1.5f;
        return v.top == v.bottom ? getHeight() / 2f : pad + (v.top - y) / (v.top - v.bottom) * (getHeight() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        for (Line line : data.getLines()) {
            Path path = new Path();
            for (int i = 0; i < line.getValues().size(); i++) {
                PointValue p = line.getValues().get(i);
                if (i == 0) {
                    path.moveTo(px(p.getX()), py(p.getY()));
                } else {
                    path.lineTo(px(p.getX()), py(p.getY()));
                }
            }
            paint.setColor(line.color);
            if (line.filled && !line.getValues().isEmpty()) {
                Path fill = new Path(path);
                fill.lineTo(px(line.getValues().get(line.getValues().size() - 1).getX()), getHeight());
                fill.lineTo(px(line.getValues().get(0).getX()), getHeight());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(64);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            if (line.hasLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (PointValue p : line.getValues()) {
                float radius = (p.isCheck() ? 5 : 3) * getResources().getDisplayMetrics().density;
                if (line.hasPoints) {
                    paint.setColor(line.pointColor);
                    canvas.drawCircle(px(p.getX()), py(p.getY()), radius, paint);
                }
                if (line.hasLabels && (!line.labelsOnlyForSelected || p.isCheck())) {
                    paint.setColor(line.color);
                    canvas.drawText(Math.round(p.getY()) + line.pointEnd, px(p.getX()) - radius, py(p.getY()) - 2 * radius, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectionEnabled || data == null) {
            return false;
        }
        // Unlike hellocharts, which selects only a point within a touch margin and calls
        // onValueDeselected when a tap hits none, this stub picks the closest point by summed x
        // and y screen distance on finger-up, however far away, and never deselects.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && touchListener != null) {
            int bestLine = -1, bestPoint = -1;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getLines().size(); i++) {
                for (int j = 0; j < data.getLines().get(i).getValues().size(); j++) {
                    PointValue p = data.getLines().get(i).getValues().get(j);
                    float d = Math.abs(px(p.getX()) - event.getX()) + Math.abs(py(p.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        bestLine = i;
                        bestPoint = j;
                    }
                }
            }
            if (bestLine >= 0) {
                touchListener.onValueSelected(bestLine, bestPoint, data.getLines().get(bestLine).getValues().get(bestPoint));
            }
        }
        return true;
    }
}
