/*
 * Maps each widget colour theme to its three layout resources: the status widget, the switch
 * widget and the combined switch-status widget.
 */
package nz.org.cynorio.android.gnfastcharge;

/**
 * Constant names match the stored widget background strings, whose default is dark. SwitchWidget
 * compares against white to pick black title text.
 */
public enum WidgetTheme {
    dark(R.layout.widget_status_dark, R.layout.widget_switch_dark, R.layout.widget_switch_status_dark),
    white(R.layout.widget_status_white, R.layout.widget_switch_white, R.layout.widget_switch_status_white),
    red(R.layout.widget_status_red, R.layout.widget_switch_red, R.layout.widget_switch_status_red),
    green(R.layout.widget_status_green, R.layout.widget_switch_green, R.layout.widget_switch_status_green),
    blue(R.layout.widget_status_blue, R.layout.widget_switch_blue, R.layout.widget_switch_status_blue),
    transparent(R.layout.widget_status_transparent, R.layout.widget_switch_transparent, R.layout.widget_switch_status_transparent);

    private final int statusLayout;
    private final int switchLayout;
    private final int switchStatusLayout;

    /**
     * Arguments are in the order status, switch, switch-status, and each constant must list its
     * layouts in that order.
     */
    WidgetTheme(int statusLayout, int switchLayout, int switchStatusLayout) {
        this.statusLayout = statusLayout;
        this.switchLayout = switchLayout;
        this.switchStatusLayout = switchStatusLayout;
    }

    public int getStatusLayout() {
        return statusLayout;
    }

    public int getSwitchLayout() {
        return switchLayout;
    }

    public int getSwitchStatusLayout() {
        return switchStatusLayout;
    }
}
