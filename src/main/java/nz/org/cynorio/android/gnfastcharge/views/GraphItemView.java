/*
 * Shows one graph row: a colour swatch, a label and a time or info text. The three TextView
 * fields, primaryTextColour and greenColour are not set here; GraphItemView_ fills them. Values
 * come from XML attributes, the setters, or a GraphItemData passed to bind. onFinishInflate and
 * the setters check for missing views, but bind needs them already in place.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.org.cynorio.android.gnfastcharge.R;

public class GraphItemView extends RelativeLayout {
    int colour;
    String info, label;
    TextView colourView, labelView, timeView;
    int primaryTextColour;

    int greenColour;

    public GraphItemView(Context context) {
        super(context);
    }

    public GraphItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor reads the colour, label and info attributes; with the other two,
        // colour stays 0 and label and info stay null.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.GraphItemView, 0, 0);

        try {
            // White is the default and also means no colour, so the swatch is hidden for it.
            colour = a.getColor(R.styleable.GraphItemView_colour, Color.WHITE);
            label = a.getString(R.styleable.GraphItemView_label);
            info = a.getString(R.styleable.GraphItemView_info);
        } finally {
            // The TypedArray is recycled once read, even if a read throws.
            a.recycle();
        }
    }

    public GraphItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The views are null until the subclass has inflated and looked them up, so nothing is
        // applied before that.
        if (colourView != null) {
            // White hides the swatch, and any other value shows it tinted with that colour.
            colourView.setVisibility(colour == Color.WHITE ? View.GONE : View.VISIBLE);
            // SRC mode replaces the background's pixels with the filter colour.
            colourView.getBackground().setColorFilter(colour, PorterDuff.Mode.SRC);
            labelView.setText(label);
            timeView.setText(info);
            timeView.setTextColor(primaryTextColour);
            labelView.setTextColor(primaryTextColour);
        }
    }

    public void bind(GraphItemData data) {
        colourView.setVisibility(data.colour == Color.WHITE ? View.GONE : View.VISIBLE);
        colourView.getBackground().setColorFilter(data.colour, PorterDuff.Mode.SRC);
        labelView.setText(data.label);
        timeView.setText(data.time);
        // Highlighted rows show the time in greenColour, while the label always uses the primary
        // colour.
        timeView.setTextColor(data.highlighted ? greenColour : primaryTextColour);
        labelView.setTextColor(primaryTextColour);
    }

    public void setColour(int colour) {
        this.colour = colour;
        if (colourView != null) {
            colourView.getBackground().setColorFilter(this.colour, PorterDuff.Mode.SRC);
        }
        // Each setter redraws and re-measures, since new text can change the view's size.
        invalidate();
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            labelView.setText(label);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Alias for setInfo; time and info are the same text.
     */
    public void setTime(String info) {
        setInfo(info);
    }

    public void setInfo(String info) {
        this.info = info;
        if (timeView != null) {
            timeView.setText(info);
        }
        invalidate();
        requestLayout();
    }
}
