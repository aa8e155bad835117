package com.elbevio.america.activity.common.widget.pickerview;

import android.view.Gravity;

import com.elbevio.america.activity.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Get default animation resource when no custom animation is set,
     * Return -1 if the Gravity param is invalid
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only Gravity.BOTTOM has a default animation. Any other gravity falls through to INVALID,
        // so callers must check for -1.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }
        return INVALID;
    }

}
