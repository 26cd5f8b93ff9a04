/*
 * Intent builder whose intents target BatteryWatchService_, so callers start that service through
 * this fluent builder.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;

public class BatteryWatchServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<BatteryWatchServiceBuilder> {

    public BatteryWatchServiceBuilder(Context context) {
        super(context, BatteryWatchService_.class);
    }

}
