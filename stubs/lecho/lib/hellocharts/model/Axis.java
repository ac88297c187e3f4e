// Stand-in for hellocharts' Axis (lecho.lib.hellocharts.model): kept by the data, not drawn.
package lecho.lib.hellocharts.model;

public class Axis {
    private boolean hasLines;
    private String name;

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Axis setName(String name) {
        this.name = name;
        return this;
    }
}
