// Stand-in for hellocharts' ChartUtils (lecho.lib.hellocharts.util): its colour table.
package lecho.lib.hellocharts.util;

import android.graphics.Color;

public class ChartUtils {
    public static final int[] COLORS = {Color.parseColor("#33B5E5"), Color.parseColor("#AA66CC"),
            Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"), Color.parseColor("#FF4444")};
}
