/*
 * Vertical wheel picker: setAdapter and setSelection both rebuild the visible rows through fill,
 * and onTouchEvent turns drag distance into setSelection calls. The field selected is the state
 * they share: fill writes it, and getSelectedView and the touch handler read it, with -1 meaning
 * no rows. setAdapter calls fill directly, so the listener only hears of later changes made
 * through setSelection.
 */
package com.cymera.weather.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Vertical wheel. It shows the selected row in the middle with ROWS rows above and below it,
 * rebuilt on every selection, so each child's tag is its index among the children. A vertical
 * drag moves the selection one row per row height and tells the listener at once.
 */
public class WheelView extends TosGallery {
    /**
     * Each fill with a valid position adds 2 * ROWS + 1 = 5 children, which keeps the selected row
     * at child index ROWS.
     */
    private static final int ROWS = 2;

    private BaseAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean scrollCycle;
    private float unselectedAlpha = 1f;
    private int selected = -1;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // An empty adapter gives -1, which clears all rows.
        fill(adapter.getCount() > 0 ? 0 : -1);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelection(int position, boolean animate) {
        int old = selected;
        fill(position);
        // old is read before fill overwrites selected, so picking the current row again rebuilds
        // the rows without telling the listener.
        if (listener != null && position != old) {
            listener.onItemSelected(this, getSelectedView(), position, adapter.getItemId(position));
        }
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public View getSelectedView() {
        return selected < 0 ? null : getChildAt(ROWS);
    }

    public void setUnselectedAlpha(float alpha) {
        unselectedAlpha = alpha;
        for (int i = 0; i < getChildCount(); i++) {
            if (i != ROWS) {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    private void fill(int position) {
        selected = position;
        removeAllViews();
        if (position < 0) {
            return;
        }
        int n = adapter.getCount();
        View middle = adapter.getView(position, null, this);
        for (int i = -ROWS; i <= ROWS; i++) {
            // rows wrap around only when the list is longer than the window
            int p = scrollCycle && n > 2 * ROWS ? (position + i + n) % n : position + i;
            // Out-of-range slots get empty placeholders, so every fill still adds five children.
            View row = i == 0 ? middle : p >= 0 && p < n ? adapter.getView(p, null, this) : new WheelTextView(getContext());
            if (row.getLayoutParams() == null) {
                // The middle row's view must carry LayoutParams, because its height sizes every
                // row that has none of its own.
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, middle.getLayoutParams().height));
            }
            row.setAlpha(i == 0 ? 1f : unselectedAlpha);
            row.setTag(getChildCount());
            addView(row);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (selected >= 0) {
            int h = getSelectedView().getLayoutParams().height;
            // Example: with h = 40, a drag of 90 px gives 2 steps; lastY then moves 80, so the
            // leftover 10 px count toward the next step.
            int steps = (int) ((event.getY() - lastY) / h);
            if (steps != 0) {
                lastY += steps * h;
                int n = adapter.getCount();
                int p = selected - steps;
                // Dragging down lowers the index. Cyclic example with n = 10 and p = -1: (-1 % 10
                // + 10) % 10 = 9; otherwise p is clamped to 0..n-1.
                setSelection(scrollCycle ? (p % n + n) % n : Math.max(0, Math.min(n - 1, p)), true);
            }
        }
        // Returning true for every event keeps the move events coming after the down.
        return true;
    }
}
