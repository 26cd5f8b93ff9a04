// Stand-in for Google Play services' AdSize (not served by any registry): the size of a banner in
// dp, where a width of -1 fills the parent.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int widthDp;

    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
