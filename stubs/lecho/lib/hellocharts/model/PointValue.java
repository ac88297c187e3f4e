// Stand-in for hellocharts' PointValue (lecho.lib.hellocharts.model), with the fork's checked mark
// (setIsCheck) for the selected point. setTarget moves the point at once (no animation).
package lecho.lib.hellocharts.model;

public class PointValue {
    private float x, y;
    private boolean isCheck;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointValue setTarget(float targetX, float targetY) {
        x = targetX;
        y = targetY;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
