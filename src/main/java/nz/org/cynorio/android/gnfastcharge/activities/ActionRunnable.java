package nz.org.cynorio.android.gnfastcharge.activities;

class ActionRunnable
    implements Runnable
{

    final int code;
    final GNFastChargeActivity activity;

    ActionRunnable(GNFastChargeActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    /**
     * Calls setPage with the stored code each time it runs.
     */
    public void run() {
        activity.setPage(code);
    }
}
