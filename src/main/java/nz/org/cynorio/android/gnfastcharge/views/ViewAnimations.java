package nz.org.cynorio.android.gnfastcharge.views;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations shared by the app's views.
 */
public class ViewAnimations {

    /**
     * Fades the view out and back in twice, leaving it fully visible at the end.
     */
    public static ObjectAnimator createBlinkAnimator(View view) {
        ObjectAnimator blink = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f, 1f, 0.2f, 1f);
        blink.setDuration(1200);
        return blink;
    }
}
