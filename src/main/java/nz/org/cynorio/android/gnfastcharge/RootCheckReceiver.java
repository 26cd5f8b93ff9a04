/*
 * Forwards a root-check result from a broadcast to the receiver's onRootCheckResult.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class RootCheckReceiver extends BroadcastReceiver {
    final IntentReceiver_ receiver;

    RootCheckReceiver(IntentReceiver_ receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle arguments_ = intent.getExtras() != null?intent.getExtras():new Bundle();

        // The value is read as a Serializable and cast, so a missing "hasRoot" extra passes null
        // rather than false.
        Boolean hasRoot = (Boolean)arguments_.getSerializable("hasRoot");
        this.receiver.onRootCheckResult(hasRoot);
    }
}
