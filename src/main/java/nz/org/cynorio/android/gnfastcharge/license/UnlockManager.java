/*
 * Decides whether the app is paid by checking three separate flags, each stored in PropertyStore
 * as a token under its own key and salt. A flag counts as set only if the stored token equals one
 * rebuilt now from the device UUID and the same salt. Results are cached in static UnlockState
 * fields until a setter or resetCachedStates clears all of them. Two of the flags convert an older
 * boolean entry into a token the first time they are read.
 */
package nz.org.cynorio.android.gnfastcharge.license;

import android.content.Context;
import android.util.Base64;

import java.util.UUID;

import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.unlockchecker.DeviceIdentity;
import nz.org.cynorio.android.unlockchecker.UnlockService;

public class UnlockManager {
    /**
     * Each cache starts Unknown, meaning the store must be read; once Yes or No is set, it is
     * returned directly until the caches are reset.
     */
    private static UnlockState overallState = UnlockState.Unknown;
    private static UnlockState unlockVersionState = UnlockState.Unknown;

    private static UnlockState inAppPaidState = UnlockState.Unknown;
    private static UnlockState unlockerPaidState = UnlockState.Unknown;

    // Device-bound token: hash of the device UUID with the salt appended, Base64 encoded.
    public static synchronized String buildVersionToken(Context context, String salt) {
        DeviceIdentity identity = new DeviceIdentity(context);
        UUID unlockKey = identity.getDeviceUuid();
        // Puts the low 64 bits before the high 64 bits, each as hex without leading zeros, so a
        // given UUID always gives the same input string.
        String stringToHash = Long.toHexString(unlockKey.getLeastSignificantBits()) + Long.toHexString(unlockKey.getMostSignificantBits());
        String token = UnlockService.hashString(stringToHash);
        String tokenAll = token + salt;
        // Base64.DEFAULT appends a line break; storing and comparing both go through this method,
        // so a stored token and a rebuilt one still match.
        String encoded = new String(Base64.encode(tokenAll.getBytes(), Base64.DEFAULT));
        return encoded;
    }

    public static synchronized boolean isUnlockVersionPaid(Context context) {
        if (unlockVersionState != UnlockState.Unknown) return (unlockVersionState == UnlockState.Yes);

        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);

        String deviceID = buildVersionToken(context, "UnlockVersion");
        // The null default tells a missing key apart from a stored token.
        String storedID = propertyStore.getString("RE@FASD", null);
        if (storedID == null) {
            // With no token, an older boolean entry set to true is replaced by a token and
            // removed, so this conversion happens at most once.
            boolean legacyPaid = propertyStore.getBoolean("ASDSA", false);
            if (legacyPaid) {
                propertyStore.putString("RE@FASD", deviceID);
                propertyStore.remove("ASDSA");
                unlockVersionState = UnlockState.Yes;
            } else {
                unlockVersionState = UnlockState.No;
                return false;
            }
        } else {
            // A token built with another salt or another device UUID fails this match and caches
            // No.
            unlockVersionState = storedID.equalsIgnoreCase(deviceID) ? UnlockState.Yes : UnlockState.No;
        }
        return (unlockVersionState == UnlockState.Yes);
    }

    public static synchronized void setUnlockVersion(Context context, boolean paid) {
        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);
        // Every cache is cleared, not just this flag's, so isUnlocked cannot return an overall
        // answer computed before this change.
        resetCachedStates();
        if (paid) propertyStore.putString("RE@FASD", buildVersionToken(context, "UnlockVersion"));
        else propertyStore.remove("RE@FASD");
    }

    public static synchronized boolean isUnlocked(Context context) {
        if (overallState != UnlockState.Unknown) return (overallState == UnlockState.Yes);
        overallState = UnlockState.Yes;

        // Checks stop at the first paid flag, so the later flags' caches may stay Unknown.
        boolean unlocked = (isUnlockVersionPaid(context) ||
                isInAppPaidVersion(context) ||
                isUnlockerPaidVersion(context));
        if (!unlocked) overallState = UnlockState.No;
        return unlocked;
    }

    /**
     * Keeps no overall cache, unlike isUnlocked, and asks all three flag checks each time, though
     * those still use their own caches.
     */
    public static synchronized boolean isAnyPaidVersion(Context context) {
        return (isUnlockVersionPaid(context) ||
                isInAppPaidVersion(context) ||
                isUnlockerPaidVersion(context));
    }

    public static synchronized void setUnlockerPaidVersion(Context context, boolean paid) {
        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);
        resetCachedStates();
        if (paid) propertyStore.putString("RX@FDXG", buildVersionToken(context, "UnlockerPaidVersion"));
        else propertyStore.remove("RX@FDXG");
    }

    public static synchronized boolean isUnlockerPaidVersion(Context context) {
        if (unlockerPaidState != UnlockState.Unknown)  return (unlockerPaidState == UnlockState.Yes);
        // No is cached before reading, so a missing token with no legacy entry leaves No in place.
        unlockerPaidState = UnlockState.No;

        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);

        String deviceID = buildVersionToken(context, "UnlockerPaidVersion");
        String storedID = propertyStore.getString("RX@FDXG", null);
        if (storedID == null) {
            boolean legacyPaid = propertyStore.getBoolean("IPV", false);
            if (legacyPaid) {
                unlockerPaidState = UnlockState.Yes;
                propertyStore.putString("RX@FDXG", deviceID);
                propertyStore.remove("IPV");
            } else {
                return false;
            }
        } else {
            unlockerPaidState = storedID.equalsIgnoreCase(deviceID) ? UnlockState.Yes : UnlockState.No;
        }
        return (unlockerPaidState == UnlockState.Yes);
    }

    public static synchronized void setInAppPaidVersion(Context context, boolean paid) {
        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);
        resetCachedStates();
        if (paid) propertyStore.putString("RC@PSXG", buildVersionToken(context, "InAppPaidVersion"));
        else propertyStore.remove("RC@PSXG");
    }

    public static synchronized boolean isInAppPaidVersion(Context context) {
        if (inAppPaidState != UnlockState.Unknown)  return (inAppPaidState == UnlockState.Yes);
        // This flag has no older boolean entry to convert; a missing token simply means No.
        inAppPaidState = UnlockState.No;

        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);

        String deviceID = buildVersionToken(context, "InAppPaidVersion");
        String storedID = propertyStore.getString("RC@PSXG", null);
        if (storedID == null) {
            return false;
        } else {
            inAppPaidState = storedID.equalsIgnoreCase(deviceID) ? UnlockState.Yes : UnlockState.No;
        }
        return (inAppPaidState == UnlockState.Yes);
    }

    public static void resetCachedStates() {
        inAppPaidState = UnlockState.Unknown;
        overallState = UnlockState.Unknown;
        unlockVersionState = UnlockState.Unknown;
        unlockerPaidState = UnlockState.Unknown;
    }

    public static void resetLicense(Context context) {
        setUnlockVersion(context, false);
        setInAppPaidVersion(context, false);
        setUnlockerPaidVersion(context, false);

        PropertyStore propertyStore = PropertyStore.getInstance();
        propertyStore.init(context);
        // Besides the three tokens, this resets the billing flag, blanks DE@FXFERF and removes the
        // daily-check date, so the next checkUnlockDaily starts a check.
        propertyStore.putBoolean("BILLING_INITALISED", false);
        propertyStore.putString("DE@FXFERF", "");
        propertyStore.remove("ASD#$DF$D");
        propertyStore.remove("ED$RFSDF!@#");
    }

    public static synchronized String getAboutText(Context context) {
        String appStr = context.getString(R.string.about_unpaid);
        // Checks the same three flags as isAnyPaidVersion in a different order; the first paid
        // flag selects the paid text.
        if( UnlockManager.isInAppPaidVersion(context) ||
            UnlockManager.isUnlockerPaidVersion(context) ||
            UnlockManager.isUnlockVersionPaid(context)) {
            appStr = context.getString(R.string.about_paid);
        }
        return appStr;
    }
}
