package nz.org.cynorio.android.common.colourselector;

/**
 * Receives the colour as a packed ARGB int.
 */
public interface ColourChangeListener {

  /**
   * Called when the selected color changes.
   * 
   * @param color
   *          - the new color
   */
  void onColorChanged(int color);

}
