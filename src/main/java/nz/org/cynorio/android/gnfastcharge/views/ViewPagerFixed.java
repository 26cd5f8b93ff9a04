/*
 * Wraps ViewPager touch handling so any Exception thrown while handling an event ends that event
 * instead of propagating; Errors are not caught.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows exceptions thrown while handling touch events.
 */
public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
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
