package nz.org.cynorio.android.unlockchecker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Names this device for the unlock check. The UUID is derived from the device's own identifiers
 * and nothing random, so it stays the same across runs and reinstalls and the stored unlock tokens
 * built from it keep matching.
 */
public class DeviceIdentity {
    private final Context context;

    public DeviceIdentity(Context context) {
        this.context = context;
    }

    public UUID getDeviceUuid() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android id the build's identifiers name the device.
        String seed = TextUtils.isEmpty(androidId) ? Build.BRAND + Build.MODEL + Build.FINGERPRINT : androidId;
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8")));
    }
}
