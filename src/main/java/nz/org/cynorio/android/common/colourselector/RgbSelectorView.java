/*
 * Edits a colour with four seek bars for alpha, red, green and blue, plus a one-pixel preview.
 * setColor and refresh push a colour from the shared ColourKeeper into the bars. RgbSeekListener
 * reads the bars back into the keeper and notifies the listener on each change that is not
 * suppressed.
 */
package nz.org.cynorio.android.common.colourselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class RgbSelectorView extends LinearLayout {

  private SeekBar redSeek;
  private SeekBar greenSeek;
  private SeekBar blueSeek;
  private SeekBar alphaSeek;

  private ImageView preview;

  ColourKeeper colorKeeper;

  ColourChangeListener colorChangedListener;

  // Number of progress callbacks to ignore after setColor
  int skipCount = 0;

  public RgbSelectorView(Context context,ColourKeeper colourKeeper) {
    super(context);
    colorKeeper=colourKeeper;
    buildViews();
  }

  private void buildViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(LayoutIds.color_rgb, null);
    addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

    RgbSeekListener listener = new RgbSeekListener(this);
    // red
    redSeek = (SeekBar) view.findViewById(ViewIds.color_rgb_seekRed);
    redSeek.setOnSeekBarChangeListener(listener);
    // green
    greenSeek = (SeekBar) view.findViewById(ViewIds.color_rgb_seekGreen);
    greenSeek.setOnSeekBarChangeListener(listener);
    // blue
    blueSeek = (SeekBar) view.findViewById(ViewIds.color_rgb_seekBlue);
    blueSeek.setOnSeekBarChangeListener(listener);
    // alpha
    alphaSeek = (SeekBar) view.findViewById(ViewIds.color_rgb_seekAlpha);
    alphaSeek.setOnSeekBarChangeListener(listener);
    // preview
    preview = (ImageView) view.findViewById(ViewIds.color_rgb_imgpreview);
    // Runs last because setColor touches all four bars and the preview, which must already have
    // been found.
    setColor(colorKeeper.getColor());

  }
  
  final void updatePreview() {
    // A 1x1 bitmap holding getColor(); for example, 0x80FF0000 becomes one half-transparent red
    // pixel.
    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    bitmap.setPixel(0, 0,  getColor());
    preview.setImageBitmap(bitmap);
  }

  
  public int getColor(){
    // Progress values go straight into Color.argb, so each bar's value is taken as a 0 to 255
    // channel.
    return Color.argb(alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(),
        blueSeek.getProgress());
    
  }

  public void setColor(int color) {

    // Each setProgress call below that changes a bar fires RgbSeekListener, which uses up one
    // count instead of writing a half-updated colour to the keeper. For example, 0x80FF0000 sets
    // the bars to alpha 128, red 255, green 0 and blue 0.
    skipCount = 4;

    alphaSeek.setProgress(Color.alpha(color));
    redSeek.setProgress(Color.red(color));
    greenSeek.setProgress(Color.green(color));
    blueSeek.setProgress(Color.blue(color));
    // A bar already at its value sends no callback, so whatever is left must not swallow user moves.
    skipCount = 0;

    updatePreview();
  }

  public void refresh() {
    // Reloads the bars from the shared keeper, whose colour may have been changed elsewhere.
    setColor(colorKeeper.getColor());
 }

  public void setOnColorChangedListener(ColourChangeListener colorChangedListener) {
    this.colorChangedListener = colorChangedListener;
  }

}
