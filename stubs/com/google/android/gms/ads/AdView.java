// Stand-in for Google Play services' AdView (not served by any registry): no ad network here, so
// loadAd shows a plain banner naming the ad unit, in the requested size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null)
            throw new IllegalStateException("The ad size and ad unit id must be set before loadAd is called.");
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.widthDp < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(adSize.widthDp * density);
        setLayoutParams(new FrameLayout.LayoutParams(width, Math.round(adSize.heightDp * density)));

        TextView banner = new TextView(getContext());
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setText((request.testDevices.isEmpty() ? "Ad: " : "Test Ad: ") + adUnitId);
        removeAllViews();
        addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i("AdView", "loaded stand-in ad for " + adUnitId);
    }

    // The stand-in ad never refreshes, so pausing and resuming have nothing to stop or restart.
    public void pause() {
        Log.i("AdView", "paused " + adUnitId);
    }

    public void resume() {
        Log.i("AdView", "resumed " + adUnitId);
    }

    public void destroy() {
        removeAllViews();
    }
}
