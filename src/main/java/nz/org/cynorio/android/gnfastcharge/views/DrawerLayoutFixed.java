/*
 * Wraps DrawerLayout touch handling so any Exception thrown while handling an event ends that
 * event instead of propagating; Errors are not caught.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * DrawerLayout that swallows exceptions thrown while handling touch events.
 */
public class DrawerLayoutFixed extends DrawerLayout {
    public DrawerLayoutFixed(Context context) {
        super(context);
    }

    public DrawerLayoutFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutFixed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            // Returning false reports the event as not consumed.
            return false;
        }
    }
}
