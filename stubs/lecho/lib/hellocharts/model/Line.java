// Stand-in for hellocharts' Line (lecho.lib.hellocharts.model), with the fork's pointEnd (the
// suffix of point labels). Shape and cubic are kept, not drawn.
package lecho.lib.hellocharts.model;

import java.util.List;

public class Line {
    public String pointEnd = "";
    private final List<PointValue> values;
    public int color, pointColor;
    public boolean filled, hasLabels, labelsOnlyForSelected, hasLines = true, hasPoints = true, cubic;
    public ValueShape shape = ValueShape.CIRCLE;

    public Line(List<PointValue> values) {
        this.values = values;
    }

    public List<PointValue> getValues() {
        return values;
    }

    /**
     * In this stub setColor also overwrites pointColor, so call setPointColor after it; in
     * hellocharts a point colour set earlier is kept when the line colour changes.
     */
    public Line setColor(int color) {
        this.color = color;
        this.pointColor = color;
        return this;
    }

    public Line setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public Line setHasLabelsOnlyForSelected(boolean onlyForSelected) {
        this.labelsOnlyForSelected = onlyForSelected;
        return this;
    }

    public Line setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }
}
