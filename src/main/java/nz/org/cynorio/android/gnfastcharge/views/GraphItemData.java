/*
 * Plain holder for one graph row's colour, label and time text, which GraphItemView.bind copies
 * into its views; highlighted starts false.
 */
package nz.org.cynorio.android.gnfastcharge.views;

public class GraphItemData {
    public int colour;
    public String label;
    public String time;
    public boolean highlighted;

    public GraphItemData(int colour, String label, String time) {
        this.colour = colour;
        this.label = label;
        this.time = time;
        highlighted = false;
    }
}
