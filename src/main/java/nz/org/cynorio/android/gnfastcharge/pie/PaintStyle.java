package nz.org.cynorio.android.gnfastcharge.pie;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;

/**
 * Drawing attributes of one path: color, stroke width, outline and bounds.
 */
public class PaintStyle {

    /** A name for this style. Currently unused. */
    private String name;

    /** The desired color */
    private int color = Color.BLACK;

    /** The desired stroke */
    private float strokeWidth;

    /** The outline of this path */
    private Path path;

    /** The region that contains this path */
    private Region region;

    /**
     * Set this PaintStyle name
     *
     * @param name
     *            A string representing the paint style.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the color that this PaintStyle will use as a drawing color.
     */
    public int getColor() {
        return color;
    }

    /**
     * Set this PaintStyle color
     *
     * @param color
     *            An int representing the color.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Gets the stroke width that this PaintStyle will use.
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Set this PaintStyle stroke width
     *
     * @param strokeWidth
     *            An float representing the stroke width.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Sets a time as this PaintStyle's slice value, which PieGraph reads from the stroke width.
     *
     * @param millis
     *            The time in milliseconds.
     */
    public void setElapsedMillis(long millis) {
        this.strokeWidth = millis;
    }

    /**
     * Get this PaintStyle Path
     *
     * @return The Path outline of this paint style.
     */
    public Path getPath() {
        return path;
    }

    /**
     * Set this PaintStyle Path
     *
     * @param path
     *            The Path outline of this paint style.
     */
    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * Get this PaintStyle Region
     *
     * @return The Region representing this paint style's bounds.
     */
    public Region getRegion() {
        return region;
    }

    /**
     * Set this PaintStyle Region
     *
     * @param region
     *            The Region representing this paint style's bounds.
     */
    public void setRegion(Region region) {
        this.region = region;
    }
}
