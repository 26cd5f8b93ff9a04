package nz.org.cynorio.android.unlockchecker;

/**
 * Answers of an unlock check. The code is the number the unlock server sends back and the what of
 * the message UnlockService hands to its handler.
 */
public enum UnlockStatus {
    notChecked(0),
    Unlocked(1),
    Disabled(2),
    Error(3),
    NoSelfReset(4),
    SelfReset(5),
    Expired(6),
    Invalid(7);

    final int code;

    UnlockStatus(int code) {
        this.code = code;
    }

    /**
     * A code the app does not know counts as a failed check.
     */
    public static UnlockStatus fromCode(int code) {
        for (UnlockStatus status : values()) {
            if (status.code == code)
                return status;
        }
        return Error;
    }
}
