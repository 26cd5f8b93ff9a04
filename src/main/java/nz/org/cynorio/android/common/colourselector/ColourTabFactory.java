/*
 * Supplies tab contents for a TabHost by returning one of the picker's three selector views, which
 * are already built, chosen by tag: "Grid", "RGB" or "HEX".
 */
package nz.org.cynorio.android.common.colourselector;

import android.view.View;
import android.widget.TabHost;

class ColourTabFactory implements TabHost.TabContentFactory {

    final ColourPicker picker;
    
     ColourTabFactory(ColourPicker picker) {
      this.picker = picker;
      
  }
  
    
    @Override
    public View createTabContent(String tag) {
      
      View result;
     
      if ("Grid".equals(tag)) {
        result = picker.gridSelector;
      } else if ("RGB".equals(tag)) {
        result = picker.rgbSelector;
      } else if ("HEX".equals(tag)) {
        result = picker.hexSelector;
      } else {
        // Any other tag yields null.
        result = null;
      }
      
      return result;
    }
    
    
  }
