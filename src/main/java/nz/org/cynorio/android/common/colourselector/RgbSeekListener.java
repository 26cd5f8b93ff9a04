/*
 * One listener is shared by all four RGB bars. While the owner's skipCount is positive, each
 * progress change only counts it down. At zero, it redraws the preview, stores the bars' combined
 * colour in the shared keeper and notifies the owner's listener. The fromUser flag is not checked.
 */
package nz.org.cynorio.android.common.colourselector;

import android.widget.SeekBar;

class RgbSeekListener implements SeekBar.OnSeekBarChangeListener {

  final RgbSelectorView owner; 
  
  RgbSeekListener(RgbSelectorView rgbSelectorView) {
    this.owner=rgbSelectorView;
  }
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    if (owner.skipCount == 0) {

      owner.updatePreview();

      owner.colorKeeper.setColor(owner.getColor());

      if (owner.colorChangedListener != null) {
        owner.colorChangedListener.onColorChanged(owner.colorKeeper.getColor());
      }
    } else {
      owner.skipCount--;
    }
  }

}
