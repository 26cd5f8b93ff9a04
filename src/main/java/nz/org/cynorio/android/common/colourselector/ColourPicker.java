package nz.org.cynorio.android.common.colourselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

/**
 * Dialog view with Grid, RGB and HEX tabs. All three edit one {@link ColourKeeper}, which holds
 * the picked colour.
 */
public class ColourPicker extends LinearLayout implements ColourChangeListener,
    TabHost.OnTabChangeListener {

  private final ColourKeeper colorKeeper = new ColourKeeper();

  // Read by ColourTabFactory when a tab is first shown.
  GridSelectorView gridSelector;
  RgbSelectorView rgbSelector;
  HexSelectorView hexSelector;

  private ColourChangeListener colorChangedListener;

  public ColourPicker(Context context) {
    super(context);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(LayoutIds.color_selector, null);

    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));

    // The selectors must exist before the tabs are added.
    gridSelector = new GridSelectorView(context, colorKeeper);
    gridSelector.setOnColorChangedListener(this);
    rgbSelector = new RgbSelectorView(context, colorKeeper);
    rgbSelector.setOnColorChangedListener(this);
    hexSelector = new HexSelectorView(context, colorKeeper);
    hexSelector.setOnColorChangedListener(this);

    TabHost tabs = (TabHost) view.findViewById(ViewIds.colorview_tabColors);
    tabs.setup();
    ColourTabFactory factory = new ColourTabFactory(this);
    tabs.addTab(tabs.newTabSpec("Grid").setIndicator("Grid").setContent(factory));
    tabs.addTab(tabs.newTabSpec("RGB").setIndicator("RGB").setContent(factory));
    tabs.addTab(tabs.newTabSpec("HEX").setIndicator("HEX").setContent(factory));
    tabs.setOnTabChangedListener(this);
  }

  public int getColor() {
    return colorKeeper.getColor();
  }

  public void setColor(int color) {
    colorKeeper.setColor(color);
    refreshTabs();
  }

  public void setOnColorChangedListener(ColourChangeListener colorChangedListener) {
    this.colorChangedListener = colorChangedListener;
  }

  private void refreshTabs() {
    gridSelector.reset();
    rgbSelector.refresh();
    hexSelector.reload();
  }

  @Override
  public void onTabChanged(String tabId) {
    // The tab now shown reads the colour another tab may have changed.
    refreshTabs();
  }

  @Override
  public void onColorChanged(int color) {
    if (colorChangedListener != null) {
      colorChangedListener.onColorChanged(color);
    }
  }

}
