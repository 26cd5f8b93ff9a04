package nz.org.cynorio.android.gnfastcharge.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws its slices as a donut. Each PaintStyle is one slice in its colour, and its stroke width is
 * the slice value: a slice takes that share of the ring. Slices run clockwise from the top in the
 * order they were added.
 */
public class PieGraph extends View {
    private final ArrayList<PaintStyle> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public PieGraph(Context context) {
        super(context);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addSlice(PaintStyle slice) {
        slices.add(slice);
        postInvalidate();
    }

    public void removeSlices() {
        slices.clear();
        postInvalidate();
    }

    public int getSliceCount() {
        return slices.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float total = 0;
        for (PaintStyle slice : slices) {
            total += slice.getStrokeWidth();
        }
        // Nothing recorded yet: an empty ring is not drawn.
        if (total <= 0) return;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        // The ring is the outer half of the radius, drawn as a stroke along its middle.
        float thickness = radius / 2f;
        float middle = radius - thickness / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        ring.set(cx - middle, cy - middle, cx + middle, cy + middle);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        float start = -90f;
        for (PaintStyle slice : slices) {
            float sweep = 360f * slice.getStrokeWidth() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(ring, start, sweep, false, paint);
            start += sweep;
        }
    }
}
