package nz.org.cynorio.android.common.colourselector;

/**
 * The colours offered in the grid, each an opaque ARGB int. The app's default colours are among
 * them, so their settings show a name rather than a hex value.
 */
public enum NamedColour {

  Black(0xff000000),
  Gray(0xff808080),
  Silver(0xffc0c0c0),
  White(0xffffffff),
  Red(0xffff0000),
  HoloRedDark(0xffcc0000),
  HoloRedLight(0xffff4444),
  Maroon(0xff800000),
  HotPink(0xffff69b4),
  Magenta(0xffff00ff),
  Purple(0xff800080),
  HoloPurple(0xffaa66cc),
  Blue(0xff0000ff),
  Navy(0xff000080),
  HoloBlueDark(0xff0099cc),
  HoloBlueLight(0xff33b5e5),
  Cyan(0xff00ffff),
  Teal(0xff008080),
  Green(0xff008000),
  HoloGreenDark(0xff669900),
  HoloGreenLight(0xff99cc00),
  Lime(0xff00ff00),
  Olive(0xff808000),
  Yellow(0xffffff00),
  HoloOrangeLight(0xffffbb33),
  HoloOrangeDark(0xffff8800),
  Orange(0xffffa500),
  Brown(0xffa52a2a);

  private final int colour;

  NamedColour(int colour) {
    this.colour = colour;
  }

  public int getColour() {
    return colour;
  }

  /**
   * The constant name with a space before each inner capital, e.g. "Hot Pink".
   */
  public String getDisplayName() {
    return name().replaceAll("(?<=[a-z])(?=[A-Z])", " ");
  }

  /**
   * Position of the colour in values(), or -1 if it has no name. Alpha is compared too.
   */
  public static int indexOf(int colour) {
    NamedColour[] all = values();
    for (int i = 0; i < all.length; i++) {
      if (all[i].colour == colour) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The named colour with this value, or null if it has none.
   */
  public static NamedColour fromColour(int colour) {
    int index = indexOf(colour);
    return index < 0 ? null : values()[index];
  }

}
