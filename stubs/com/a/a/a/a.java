// Stand-in for the shrunk icon-font drawable (not served by any registry): draws the plain solid
// shape of its glyph `d` in the colour and size set from resources, honouring setAlpha, colour
// filters and the enabled state (a disabled icon is drawn at half its alpha).
package com.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class a extends Drawable {
    private final Context context;
    private final d glyph;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int alpha = 255;
    private boolean enabled = true;

    public a(Context context, d glyph) {
        this.context = context;
        this.glyph = glyph;
        paint.setStyle(Paint.Style.FILL);
        size = dp(24);
    }

    /** Colour from a colour resource. */
    public a e(int colourRes) {
        paint.setColor(context.getResources().getColor(colourRes));
        applyAlpha();
        return this;
    }

    /** Size from a dimension resource. */
    public a a(int sizeRes) {
        size = context.getResources().getDimensionPixelSize(sizeRes);
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    /** Action bar icon size. */
    public a a() {
        size = dp(32);
        setBounds(0, 0, size, size);
        invalidateSelf();
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private void applyAlpha() {
        paint.setAlpha(enabled ? alpha : alpha / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty())
            b = new Rect(0, 0, size, size);
        float w = b.width(), h = b.height();
        switch (glyph.shape) {
            case d.BAR:
                canvas.drawRect(b.left + w * 0.25f, b.top + h * (1f - glyph.fill), b.right - w * 0.25f, b.bottom, paint);
                break;
            case d.TRIANGLE:
                Path path = new Path();
                path.moveTo(b.left + w / 2f, b.top);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.left, b.bottom);
                path.close();
                canvas.drawPath(path, paint);
                break;
            default:
                canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(w, h) * glyph.fill / 2f, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        applyAlpha();
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean nowEnabled = false;
        for (int s : state)
            if (s == android.R.attr.state_enabled)
                nowEnabled = true;
        if (nowEnabled == enabled)
            return false;
        enabled = nowEnabled;
        applyAlpha();
        invalidateSelf();
        return true;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
