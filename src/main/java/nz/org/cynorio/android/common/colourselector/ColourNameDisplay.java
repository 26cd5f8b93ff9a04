package nz.org.cynorio.android.common.colourselector;

/**
 * Shows the name of the colour chosen in the grid.
 */
public interface ColourNameDisplay {

  /**
   * Called with the display name of the chosen colour.
   * 
   * @param name
   *          - the name to show
   */
  void setTitle(String name);

}
