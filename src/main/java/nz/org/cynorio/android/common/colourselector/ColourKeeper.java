/*
 * Holds one ARGB colour, starting as black, which the selector views share, read and overwrite.
 */
package nz.org.cynorio.android.common.colourselector;

import android.graphics.Color;

public class ColourKeeper {
  private int color = Color.BLACK;
  

  int getColor() {
    return color;
  }

  void setColor(int color) {
    this.color = color;
  }

}
