// Stand-in for the shrunk glyph enum of the icon font library the app drew its icons with (not
// served by any registry). Each glyph is drawn by the stand-in drawable `a` as one plain solid
// shape: batteries as a bar filled to their level, warnings as a triangle, the rest as a circle.
package com.a.a.a;

public enum d {
    fa_battery_empty(d.BAR, 0.05f),
    fa_battery_20_percent(d.BAR, 0.2f),
    fa_battery_30_percent(d.BAR, 0.3f),
    fa_battery_40_percent(d.BAR, 0.4f),
    fa_battery_50_percent(d.BAR, 0.5f),
    fa_battery_60_percent(d.BAR, 0.6f),
    fa_battery_70_percent(d.BAR, 0.7f),
    fa_battery_80_percent(d.BAR, 0.8f),
    fa_battery_90_percent(d.BAR, 0.9f),
    fa_battery_100_percent(d.BAR, 1f),
    fa_charge_20_percent(d.BAR, 0.2f),
    fa_charge_30_percent(d.BAR, 0.3f),
    fa_charge_40_percent(d.BAR, 0.4f),
    fa_charge_50_percent(d.BAR, 0.5f),
    fa_charge_60_percent(d.BAR, 0.6f),
    fa_charge_70_percent(d.BAR, 0.7f),
    fa_charge_80_percent(d.BAR, 0.8f),
    fa_charge_90_percent(d.BAR, 0.9f),
    fa_charge_100_percent(d.BAR, 1f),
    fa_battery_alert(d.TRIANGLE, 1f),
    fa_battery_unknown(d.TRIANGLE, 1f),
    fa_error(d.TRIANGLE, 1f),
    fa_warning(d.TRIANGLE, 1f),
    fa_rabbet(d.CIRCLE, 1f),
    fa_turtle(d.CIRCLE, 0.6f),
    fa_cpu(d.BAR, 1f),
    fa_info_outline(d.CIRCLE, 1f),
    fa_reset_history(d.CIRCLE, 1f),
    fa_settings(d.CIRCLE, 1f),
    fa_shopping(d.BAR, 1f),
    fa_speed(d.CIRCLE, 1f),
    fa_time(d.CIRCLE, 1f);

    static final int BAR = 0;
    static final int CIRCLE = 1;
    static final int TRIANGLE = 2;

    /** Shape kind and how much of the icon it fills (bar height, circle diameter). */
    final int shape;
    final float fill;

    d(int shape, float fill) {
        this.shape = shape;
        this.fill = fill;
    }
}
