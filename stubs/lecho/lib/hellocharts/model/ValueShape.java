// Stand-in for hellocharts' ValueShape (lecho.lib.hellocharts.model).
package lecho.lib.hellocharts.model;

public enum ValueShape {
    CIRCLE, SQUARE, DIAMOND
}
