/*
 * Shows a two-state toggle that cross-fades between the on icon, layer 0, and the off icon, layer
 * 1, and draws a fading yellow circle over it while a press animation runs. start() animates
 * pressedProgress from 0 to 1.22 times maxRadius through PressedProgressProperty, and each step
 * updates the circle's alpha and redraws. A state change requested during the press is held in
 * pendingState and applied when the animation ends.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Property;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;

import com.a.a.a.a;

public class ToggleDrawable extends TransitionDrawable implements Animator.AnimatorListener, Animatable {
    private final Paint paint = new Paint();
    private final float maxRadius;
    private boolean animationEnabled = true;
    private float pressedProgress = 0;
    private ObjectAnimator animator;
    private ToggleState state = ToggleState.on;
    private ToggleState pendingState = ToggleState.on;

    private Property<ToggleDrawable, Float> progressProperty = new PressedProgressProperty(this, Float.class, "pressedProgress");

    public ToggleDrawable (Context context, int sizeRes) {
        // Layer order matters: startTransition fades toward layer 1, the off icon, and
        // reverseTransition fades back to layer 0, the on icon.
        super(new Drawable[] { new a(context, ToggleState.on.icon), new a(context, ToggleState.off.icon) });

        a onIcon = (a)getDrawable(0);
        a offIcon = (a)getDrawable(1);

        setCrossFadeEnabled(true);

        // Both icons get the same size resource, and e is called with each state's colour
        // resource.
        onIcon.a(sizeRes);
        offIcon.a(sizeRes);
        onIcon.e(ToggleState.on.colourRes);
        offIcon.e(ToggleState.off.colourRes);

        // 18 dp in pixels; at a display density of 2 that is 36 px, so the circle grows to about
        // 43.9 px.
        maxRadius = dpToPx(context.getResources(), 18);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        paint.setAlpha(200);
        createAnimator(400);
    }

    void applyState(ToggleState nState) {
        // Only changes into on or off move the cross-fade. A change to bad is just recorded, and
        // leaving bad runs the transition toward the target layer.
        if (state != ToggleState.off && nState == ToggleState.off) {
            startTransition(400);
        } else if (state != ToggleState.on && nState == ToggleState.on){
            reverseTransition(400);
        }
        this.state = nState;
    }

    public void setToggleState(ToggleState nState) {
        // While the press animation runs, the newest request waits in pendingState and
        // onAnimationEnd applies it.
        pendingState = nState;
        if (nState != state) {
            if (!(animator.isRunning() || animator.isStarted())) {
                applyState(nState);
            }
        }
        invalidateSelf();
    }

    @Override
    public void start() {
        // Cancelling first lets a new press restart the circle from 0.
        if (animator.isRunning()) {
            animator.cancel();
        }

        if (animationEnabled) {
            // setPressedProgress scales alpha against this same end radius, so the circle fades to
            // 0 as it gets there.
            animator.setFloatValues(0f, maxRadius * 1.22f);
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (animationEnabled) {
            drawPressCircle(canvas);
        }
    }

    private void drawPressCircle(Canvas canvas) {
        // The circle is centred on the canvas rather than on the drawable's bounds, using integer
        // halves of its size, and its radius is the current pressedProgress.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, pressedProgress, paint);
    }

    static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public Float getPressedProgress() {
        return pressedProgress;
    }

    public void setPressedProgress(Float pressedProgress) {
        this.pressedProgress = pressedProgress;
        // Alpha falls linearly from 200 at radius 0 to 0 at the end radius, so halfway gives 100.
        this.paint.setAlpha((int)(200f * (1f - pressedProgress / (maxRadius * 1.22f))));
        invalidateSelf();
    }

    private void createAnimator(int duration) {
        // Both values are 0 here; start() sets the real range on each press.
        animator = ObjectAnimator.ofFloat(this, progressProperty, 0f, 0f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(this);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only this drawable's own animator resets the radius.
        if (animator == this.animator) {
            pressedProgress = 0;
        }
        // Applies the latest request that setToggleState held back while the press was running.
        if (state != pendingState) {
            applyState(pendingState);
            invalidateSelf();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancel resets the radius but does not apply pendingState here.
        if (animator == this.animator) {
            pressedProgress = 0;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
