// Stand-in for the FIR crash-report and update SDK (an outside service): it only lets the app run.
package im.fir.sdk;

import android.content.Context;

public class FIR {
	public static void init(Context context) {
	}
}
