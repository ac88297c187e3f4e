// Stand-in for hellocharts' LineChartOnValueSelectListener (lecho.lib.hellocharts.listener).
package lecho.lib.hellocharts.listener;

import lecho.lib.hellocharts.model.PointValue;

public interface LineChartOnValueSelectListener {
    void onValueSelected(int lineIndex, int pointIndex, PointValue value);

    void onValueDeselected();
}
