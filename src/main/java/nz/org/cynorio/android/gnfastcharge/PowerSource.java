/*
 * Lists the power sources that PowerStateRecorder times, each with a colour resource. Ordinals are
 * persisted, so the declaration order matters.
 */
package nz.org.cynorio.android.gnfastcharge;

public enum PowerSource {
    Off(R.color.red_light),
    AC(R.color.orange_light),
    USB(R.color.green_light),
    Wireless(R.color.purple_light),
    Battery(R.color.blue_light) ;

    private int colour;
    PowerSource(int colour) { this.colour = colour; }
    public int getColour() { return colour; }

}
