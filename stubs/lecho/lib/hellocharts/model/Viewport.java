// Stand-in for hellocharts' Viewport (lecho.lib.hellocharts.model): the value range shown, top
// above bottom.
package lecho.lib.hellocharts.model;

public class Viewport {
    public float left, top, right, bottom;

    public Viewport() {
    }

    public Viewport(Viewport v) {
        left = v.left;
        top = v.top;
        right = v.right;
        bottom = v.bottom;
    }
}
