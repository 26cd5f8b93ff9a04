package nz.org.cynorio.android.common.colourselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab that shows the keeper colour as eight upper-case hex digits.
 */
public class HexSelectorView extends LinearLayout {

  TextView errorLabel;

  EditText hexInput;
  ColourKeeper colorKeeper;

  private Button saveButton;
  ColourChangeListener colorChangedListener;

  public HexSelectorView(Context context,ColourKeeper colourKeeper) {
    super(context);
    colorKeeper=colourKeeper;

    createView();

  }

  private void createView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(LayoutIds.color_hex, null);

    addView(view, new LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT));

    errorLabel = (TextView) view.findViewById(ViewIds.color_hex_txtError);
    hexInput = (EditText) view.findViewById(ViewIds.color_hex_edit);

    saveButton = (Button) view.findViewById(ViewIds.color_hex_btnSave);

    saveButton.setOnClickListener(new HexSaveClickListener(this));
  }

  public void updateHex() {

    int currentARGB = colorKeeper.getColor();

    // Example: 0x00FF0000 becomes "ff0000", which is padded to "00FF0000".
    String shexvalue = Integer.toHexString(currentARGB);
    // Colors are shown as 8 hex digits; toHexString drops leading zeros,
    // so pad it out to 8 chars.
    shexvalue = this.padLeft(shexvalue.toUpperCase(), '0', 8);

    hexInput.setText(shexvalue);

    // Any error shown for earlier input is hidden once the value is reloaded.
    errorLabel.setVisibility(View.GONE);

  }

  /**
   * Left pads a string.
   * 
   * @param pStr
   *          a string to be padding
   * @param pChar
   *          a character to be used for padding
   * @param pLength
   *          an alignment length
   * @return a padded string
   */
  private String padLeft(String pStr, char pChar, int pLength)
  {
    // Strings at or beyond the target length are returned unchanged, never truncated.
    if (pStr.length() >= pLength) {
      return pStr;
    }
    
    StringBuilder stringbuilder = new StringBuilder();
    for (int i = pStr.length(); i < pLength; i++) {
      stringbuilder.append(pChar);
    }
    stringbuilder.append(pStr);
    return stringbuilder.toString();
  }

  /**
   * Re-reads the keeper, so call it after another tab has changed the colour.
   */
  public void reload() {
    updateHex();

  }

  public void setOnColorChangedListener(ColourChangeListener colorChangedListener) {
    this.colorChangedListener = colorChangedListener;
  }

}
