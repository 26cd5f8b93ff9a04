/*
 * Pairs each toggle state with an icon value from d and a colour resource; ToggleDrawable builds
 * its two layers from on and off only.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import com.a.a.a.d;

import nz.org.cynorio.android.gnfastcharge.R;

public enum ToggleState {
    bad(d.fa_error, R.color.red),
    on(d.fa_rabbet, R.color.holo_red_dark),
    off(d.fa_turtle, R.color.holo_green_dark);

    final d icon;
    final int colourRes;

    ToggleState(d icon, int colourRes) {
        this.icon = icon;
        this.colourRes = colourRes;
    }
}
