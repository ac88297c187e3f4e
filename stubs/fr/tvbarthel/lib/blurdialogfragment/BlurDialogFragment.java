// Stand-in for BlurDialogFragment (fr.tvbarthel.lib.blurdialogfragment): a plain DialogFragment
// with the blur settings subclasses override; nothing is blurred or dimmed.
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.DialogFragment;

public abstract class BlurDialogFragment extends DialogFragment {

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }
}
