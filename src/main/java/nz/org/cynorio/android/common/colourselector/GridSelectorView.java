/*
 * Wraps the inflated grid layout and relays its events. The GridColorValueView gets the same
 * ColourKeeper and reports picked colours back here, and onColorChanged passes them on to one
 * optional outer listener. The grid also sends colour names to setTitle, which writes them into
 * the name label. createView runs in the constructor after colorKeeper is assigned, because it
 * hands the keeper to the grid.
 */
package nz.org.cynorio.android.common.colourselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridSelectorView extends LinearLayout implements ColourNameDisplay,
    ColourChangeListener {



  private ColourChangeListener colorChangedListener;
  private TextView nameLabel;
  private GridColorValueView gridView;
  private ColourKeeper colorKeeper;


  public GridSelectorView(Context context, ColourKeeper colourKeeper) {
    super(context);
    colorKeeper=colourKeeper;

    init();

  }

  private void init() {
    createView();
  }

  private void createView() {

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View gridLayout = inflater.inflate(LayoutIds.color_grid, null);

    addView(gridLayout, new LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT));

    gridView = (GridColorValueView) gridLayout
        .findViewById(ViewIds.color_grid_value);
    gridView.setColorKeeper(colorKeeper);
    // Registered for both grid callbacks: the chosen colour and the name of it.
    gridView.setOnColorChangedListener(this);
    gridView.setNameDisplay(this);

    // setTitle writes into this label, so it needs to be found before the grid reports a name.
    nameLabel = (TextView) gridLayout.findViewById(ViewIds.colour_name);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Delegates to the grid view, which createView sets during construction.
   */
  public void reset() {
    gridView.reset();
  }

  @Override
  public void setTitle(String name) {
    nameLabel.setText(name);
  }

  public void setOnColorChangedListener(ColourChangeListener colorChangedListener) {
    this.colorChangedListener = colorChangedListener;
  }

  /**
   * With no outer listener set, the picked colour goes no further than this view.
   */
  @Override
  public void onColorChanged(int color) {
    if (colorChangedListener != null) {
      colorChangedListener.onColorChanged(color);
    }

  }
}
