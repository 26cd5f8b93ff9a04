/*
 * Lists each icon the views use, each with an icon value from d, a size dimension and a colour
 * resource. BatteryIcons.loadIcons walks values() and caches one entry per constant except none,
 * so a new constant is picked up without further changes. Its four arrays of ten pick the battery
 * constants by level. ToggleState uses the same icon values and colours as rabbet and turtle.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import com.a.a.a.d;

import nz.org.cynorio.android.gnfastcharge.R;

/**
 * Icon, size resource and colour resource for each icon used by the app.
 */
public enum IconType {
    /**
     * none has 0 for size and colour and is skipped by loadIcons, so it has no cache entry.
     */
    none(d.fa_error, 0, 0),
    /**
     * rabbet and turtle match the icon values and colours of ToggleState on and off.
     */
    rabbet(d.fa_rabbet, R.dimen.speed_icon_size, R.color.holo_red_dark),
    turtle(d.fa_turtle, R.dimen.speed_icon_size, R.color.holo_green_dark),
    /**
     * These ten, in this order, make up BatteryIcons.batteryIcons; both 20 and 40 percent use
     * holo_purple.
     */
    battery_empty(d.fa_battery_empty, R.dimen.battery_icon_size, R.color.holo_red_light),
    battery_20_percent(d.fa_battery_20_percent, R.dimen.battery_icon_size, R.color.holo_purple),
    battery_30_percent(d.fa_battery_30_percent, R.dimen.battery_icon_size, R.color.holo_blue_dark),
    battery_40_percent(d.fa_battery_40_percent, R.dimen.battery_icon_size, R.color.holo_purple),
    battery_50_percent(d.fa_battery_50_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_60_percent(d.fa_battery_60_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_70_percent(d.fa_battery_70_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_80_percent(d.fa_battery_80_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_90_percent(d.fa_battery_90_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_100_percent(d.fa_battery_100_percent, R.dimen.battery_icon_size, R.color.holo_green_dark),
    /**
     * The charging set for chargeIcons. Its empty entry has the same icon value, size and colour
     * as battery_empty, so both render alike.
     */
    battery_charge_empty(d.fa_battery_empty, R.dimen.battery_icon_size, R.color.holo_red_light),
    battery_charge_20_percent(d.fa_charge_20_percent, R.dimen.battery_icon_size, R.color.holo_purple),
    battery_charge_30_percent(d.fa_charge_30_percent, R.dimen.battery_icon_size, R.color.holo_blue_dark),
    battery_charge_40_percent(d.fa_charge_40_percent, R.dimen.battery_icon_size, R.color.holo_purple),
    battery_charge_50_percent(d.fa_charge_50_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_charge_60_percent(d.fa_charge_60_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_charge_70_percent(d.fa_charge_70_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_charge_80_percent(d.fa_charge_80_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_charge_90_percent(d.fa_charge_90_percent, R.dimen.battery_icon_size, R.color.holo_green_light),
    battery_charge_100_percent(d.fa_charge_100_percent, R.dimen.battery_icon_size, R.color.holo_green_dark),
    /**
     * unknown and alert appear in none of the four arrays, so pickIcon never returns them.
     */
    battery_unknown(d.fa_battery_unknown, R.dimen.battery_icon_size, R.color.holo_green_dark),
    battery_alert(d.fa_battery_alert, R.dimen.battery_icon_size, R.color.holo_green_dark),
    /**
     * The large counterparts for largeBatteryIcons, sized by battery_icon_large_size. Their
     * colours are set separately from the small set; for example, 20 percent uses holo_red_light
     * here and holo_purple in the small set.
     */
    battery_large_empty(d.fa_battery_empty, R.dimen.battery_icon_large_size, R.color.holo_red_light),
    battery_large_20_percent(d.fa_battery_20_percent, R.dimen.battery_icon_large_size, R.color.holo_red_light),
    battery_large_30_percent(d.fa_battery_30_percent, R.dimen.battery_icon_large_size, R.color.holo_purple),
    battery_large_40_percent(d.fa_battery_40_percent, R.dimen.battery_icon_large_size, R.color.holo_purple),
    battery_large_50_percent(d.fa_battery_50_percent, R.dimen.battery_icon_large_size, R.color.holo_blue_dark),
    battery_large_60_percent(d.fa_battery_60_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_70_percent(d.fa_battery_70_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_80_percent(d.fa_battery_80_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_90_percent(d.fa_battery_90_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_100_percent(d.fa_battery_100_percent, R.dimen.battery_icon_large_size, R.color.holo_green_dark),
    /**
     * The large charging set for largeChargeIcons; it uses holo_green_light from 40 percent, where
     * the small charging set uses holo_purple at 40.
     */
    battery_large_charge_empty(d.fa_battery_empty, R.dimen.battery_icon_large_size, R.color.holo_red_light),
    battery_large_charge_20_percent(d.fa_charge_20_percent, R.dimen.battery_icon_large_size, R.color.holo_purple),
    battery_large_charge_30_percent(d.fa_charge_30_percent, R.dimen.battery_icon_large_size, R.color.holo_blue_dark),
    battery_large_charge_40_percent(d.fa_charge_40_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_charge_50_percent(d.fa_charge_50_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_charge_60_percent(d.fa_charge_60_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_charge_70_percent(d.fa_charge_70_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_charge_80_percent(d.fa_charge_80_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_charge_90_percent(d.fa_charge_90_percent, R.dimen.battery_icon_large_size, R.color.holo_green_light),
    battery_large_charge_100_percent(d.fa_charge_100_percent, R.dimen.battery_icon_large_size, R.color.holo_green_dark),
    battery_large_unknown(d.fa_battery_unknown, R.dimen.battery_icon_large_size, R.color.holo_green_dark),
    battery_large_alert(d.fa_battery_alert, R.dimen.battery_icon_large_size, R.color.holo_green_dark),
    /**
     * The navigation icons share normal_icon_size and the navdrawer_icon_tint colour.
     */
    settings(d.fa_settings, R.dimen.normal_icon_size, R.color.navdrawer_icon_tint),
    purchase(d.fa_shopping, R.dimen.normal_icon_size, R.color.navdrawer_icon_tint),
    speed(d.fa_speed, R.dimen.normal_icon_size, R.color.navdrawer_icon_tint),
    cpu(d.fa_cpu, R.dimen.normal_icon_size, R.color.navdrawer_icon_tint),
    time(d.fa_time, R.dimen.normal_icon_size, R.color.navdrawer_icon_tint),
    about(d.fa_info_outline, R.dimen.normal_icon_size, R.color.navdrawer_icon_tint),
    /**
     * attention takes the speed icon size and the same red colour resource as ToggleState.bad.
     */
    attention(d.fa_warning, R.dimen.speed_icon_size, R.color.red)
    ;

    /**
     * Read by BatteryIcons.loadIcons, which passes colourRes to e and sizeRes to a.
     */
    final int sizeRes;
    final int colourRes;
    final d iconRes;

    IconType(d icon, int sizeRes, int colourRes) {
        this.sizeRes = sizeRes;
        this.colourRes = colourRes;
        iconRes = icon;
    }
}
