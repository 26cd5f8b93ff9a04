package nz.org.cynorio.android.common.colourselector;

import android.view.View;

/**
 * Takes the typed hex value (one to eight digits, read as ARGB) into the keeper. Anything else
 * shows the error label and leaves the keeper as it was.
 */
class HexSaveClickListener implements View.OnClickListener {

  final HexSelectorView owner;

  HexSaveClickListener(HexSelectorView hexSelectorView) {
    this.owner = hexSelectorView;
  }

  @Override
  public void onClick(View v) {
    String text = owner.hexInput.getText().toString().trim();

    if (!text.matches("[0-9a-fA-F]{1,8}")) {
      owner.errorLabel.setVisibility(View.VISIBLE);
      return;
    }

    owner.errorLabel.setVisibility(View.GONE);
    // Parsed as a long, since eight digits with the top bit set overflow an int.
    owner.colorKeeper.setColor((int) Long.parseLong(text, 16));

    if (owner.colorChangedListener != null) {
      owner.colorChangedListener.onColorChanged(owner.colorKeeper.getColor());
    }
  }

}
