// Stand-in for hellocharts' LineChartData (lecho.lib.hellocharts.model): the lines of a chart; the
// axes and base value are kept, not drawn.
package lecho.lib.hellocharts.model;

import java.util.List;

public class LineChartData {
    private final List<Line> lines;
    private Axis axisXBottom, axisYLeft;
    private float baseValue;

    public LineChartData(List<Line> lines) {
        this.lines = lines;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setAxisXBottom(Axis axis) {
        axisXBottom = axis;
    }

    public void setAxisYLeft(Axis axis) {
        axisYLeft = axis;
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }
}
