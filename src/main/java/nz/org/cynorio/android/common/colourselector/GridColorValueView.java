/*
 * Shows one coloured swatch per NamedColour, in values() order, through SwatchAdapter, and ties
 * them to a shared ColourKeeper. A tap writes that colour into the keeper, then updates the name
 * display and the listener. reset does the reverse: it marks the keeper's colour in the grid.
 * setColorKeeper must be called before reset or a tap. The name display and the listener are
 * optional and are skipped while null.
 */
package nz.org.cynorio.android.common.colourselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Grid of the named colours, one swatch per {@link NamedColour}. A tap writes the colour to the
 * keeper, shows its name and reports it.
 */
public class GridColorValueView extends GridView implements AdapterView.OnItemClickListener {

  private ColourKeeper colorKeeper;
  private ColourChangeListener colorChangedListener;
  private ColourNameDisplay nameDisplay;

  public GridColorValueView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Single-choice mode means setItemChecked in reset marks at most one swatch at a time.
    setChoiceMode(CHOICE_MODE_SINGLE);
    setAdapter(new SwatchAdapter());
    setOnItemClickListener(this);
  }

  public void setColorKeeper(ColourKeeper colourKeeper) {
    colorKeeper = colourKeeper;
  }

  public void setOnColorChangedListener(ColourChangeListener colorChangedListener) {
    this.colorChangedListener = colorChangedListener;
  }

  /**
   * The view that shows the name of the chosen colour.
   */
  public void setNameDisplay(ColourNameDisplay nameDisplay) {
    this.nameDisplay = nameDisplay;
  }

  /**
   * Marks the keeper colour in the grid if it has a name, and shows its name or hex value.
   */
  public void reset() {
    // Clearing first means a colour with no name leaves nothing checked. For example, keeper
    // 0xff123456 gives index -1, so no swatch is marked and the title becomes "RGB #ff123456".
    clearChoices();
    int color = colorKeeper.getColor();
    int index = NamedColour.indexOf(color);
    if (index >= 0) {
      setItemChecked(index, true);
    }
    if (nameDisplay != null) {
      nameDisplay.setTitle(index >= 0 ? NamedColour.values()[index].getDisplayName() : "RGB #"
          + Integer.toHexString(color));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter lists values() in the same order, so a grid position is also an index into
    // values().
    NamedColour chosen = NamedColour.values()[position];
    colorKeeper.setColor(chosen.getColour());
    if (nameDisplay != null) {
      nameDisplay.setTitle(chosen.getDisplayName());
    }
    if (colorChangedListener != null) {
      colorChangedListener.onColorChanged(chosen.getColour());
    }
  }

  private static class SwatchAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return NamedColour.values().length;
    }

    @Override
    public Object getItem(int position) {
      return NamedColour.values()[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled view already has its layout params, so only a new swatch gets them; every
      // swatch gets its background set.
      View swatch = convertView;
      if (swatch == null) {
        swatch = new View(parent.getContext());
        // 40 dp converted to pixels; at density 2.0 this is 80 px.
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
      }
      swatch.setBackgroundColor(NamedColour.values()[position].getColour());
      return swatch;
    }
  }

}
