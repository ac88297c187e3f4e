// Stand-in for hellocharts' ChartAnimationListener (lecho.lib.hellocharts.animation).
package lecho.lib.hellocharts.animation;

public interface ChartAnimationListener {
    void onAnimationStarted();

    void onAnimationFinished();
}
