/*
 * Fixed layout resource ids, assigned in the static block. color_grid, color_hex and color_rgb are
 * passed to inflate by the selector views.
 */
package nz.org.cynorio.android.common.colourselector;

public final class LayoutIds {

  public static final int color_selector;
  public static final int color_hex;
  public static final int color_rgb;
  public static final int color_grid;

  static {
    color_grid = 2130903080;
    color_hex = 2130903081;
    color_rgb = 2130903082;
    color_selector = 2130903083;
  }
}
