/*
 * A settings entry that stores one ARGB int and edits it in a dialog holding a ColourPicker. The
 * dialog view is built from the persisted colour, and the chosen colour is written back only when
 * the dialog closes with a positive result. Live picker changes are ignored. The summary shows a
 * named colour's display name or a hex value, and tints the summary text with the saved colour.
 */
package nz.org.cynorio.android.common.colourselector;

import android.content.Context;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ColourPreference extends DialogPreference implements
    ColourChangeListener {

  private TextView summaryView;
  
  ColourPicker colorPicker;

  public ColourPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialise();
  }

  public ColourPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialise();
  }

  private void initialise() {
    setPersistent(true);
  }

  /**
   * Uses the NamedColour display name when the colour is known. Otherwise it uses hex: 0xFF112233
   * gives "RGB #ff112233", and toHexString drops leading zeros, so 0x00112233 gives "RGB #112233".
   */
  private String summaryFor(int color) {
    final String summary;
    final int colorIndex = (NamedColour.indexOf(color));
    if (colorIndex < 0) {
      summary = "RGB #" + Integer.toHexString(color);
    } else {
      summary = (NamedColour.fromColour(color)).getDisplayName();
    }
    return summary;
  }

  @Override
  public CharSequence getSummary() {
    final int currentColor = getSavedColor();

    // The summary TextView exists only after onBindView has run. A saved colour of black leaves
    // the text colour as it is.
    if (summaryView != null && currentColor != Color.BLACK) {
      summaryView.setTextColor(currentColor);
    }

    return summaryFor(currentColor);
  }

  @Override
  protected void onBindView(View view) {
    summaryView = (TextView) view.findViewById(android.R.id.summary);

    final int currentColor = getSavedColor();
    setSummary(summaryFor(currentColor));

    super.onBindView(view);
  }

  @Override
  protected void onBindDialogView(View view) {
    super.onBindDialogView(view);
  }

  @Override
  protected void onDialogClosed(boolean positiveResult) {

    if (positiveResult) {

      // colorPicker is set in onCreateDialogView, so this expects the dialog view to have been
      // created first.
      final int argbValue = colorPicker.getColor();
      persistInt(argbValue);

      final String colorName = summaryFor(argbValue);

      setSummary(colorName);
    }

    super.onDialogClosed(positiveResult);
  }

  /**
   * Falls back to the HotPink colour when nothing has been persisted yet.
   */
  public int getSavedColor() {
    return getPersistedInt(NamedColour.HotPink.getColour());
  }

  @Override
  protected View onCreateDialogView() {
    colorPicker = new ColourPicker(getContext());
    colorPicker.setColor(getSavedColor());
    colorPicker.setOnColorChangedListener(this);
    return colorPicker;
  }

  @Override
  public void onColorChanged(int color) {
    // The colour is only persisted when the dialog is closed.
  }

}
