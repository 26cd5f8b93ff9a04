/*
 * Fixed drawable resource ids. grid_selector is assigned in the static block and the others
 * inline.
 */
package nz.org.cynorio.android.common.colourselector;

public final class DrawableIds {
  
  public final static int grid_selector;
  
  public final static int color_selector = 2130837574;
  public final static int transparentback = 2130837669;
  public final static int transparentbackrepeat = 2130837670;

  static {
    grid_selector = 2130837607;
  }
}
