package nz.org.cynorio.android.common.colourselector;

import android.view.View;
import android.widget.TabHost;

class ColourTabFactory implements TabHost.TabContentFactory {

    final ColourPicker gridOwner;
    
     ColourTabFactory(ColourPicker gridActivity) {
      gridOwner = gridActivity;
      
  }
  
    
    @Override
    public View createTabContent(String arg0) {
      
      View result;
     
      // Tags must be exactly "Grid", "RGB" or "HEX"; any other tag gets null content. The picker's
      // selector fields are read here, so they must exist before the tabs are added.
      if ("Grid".equals(arg0)) {
        result = gridOwner.gridSelector;
      } else if ("RGB".equals(arg0)) {
        result = gridOwner.rgbSelector;
      } else if ("HEX".equals(arg0)) {
        result = gridOwner.hexSelector;
      } else {
        result = null;
      }
      
      return result;
    }
    
    
  }
