/*
 * Turns the stored battery level and charging status into a cached icon and renders it to a
 * Bitmap. loadIcons fills iconCache once, with one entry per IconType except none.
 * buildBatteryBitmap then reads level, scale and status from prefs, selectIcons chooses the
 * charging or plain array, pickIcon maps the percentage to an index in it, and
 * renderBitmapWithAlpha draws that cached entry. The cached objects are shared, so alpha and state
 * set while rendering stay on them for later callers. context and prefs must be set before
 * loadIcons or any build call.
 */
package nz.org.cynorio.android.gnfastcharge.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.BatteryManager;

import com.a.a.a.a;

import java.util.HashMap;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;

public class BatteryIcons {
    Context context;
    AppPrefs prefs;
    /**
     * Filled by loadIcons and empty until then; none never gets an entry, so get returns null for
     * it.
     */
    HashMap<IconType, a> iconCache = new HashMap<>();
    /**
     * Each of the four arrays holds ten icons ordered from empty to full, and pickIcon relies on
     * that order and length.
     */
    IconType[] chargeIcons = new IconType[]{
            IconType.battery_charge_empty,
            IconType.battery_charge_20_percent,
            IconType.battery_charge_30_percent,
            IconType.battery_charge_40_percent,
            IconType.battery_charge_50_percent,
            IconType.battery_charge_60_percent,
            IconType.battery_charge_70_percent,
            IconType.battery_charge_80_percent,
            IconType.battery_charge_90_percent,
            IconType.battery_charge_100_percent,
    };
    IconType[] largeChargeIcons = new IconType[]{
            IconType.battery_large_charge_empty,
            IconType.battery_large_charge_20_percent,
            IconType.battery_large_charge_30_percent,
            IconType.battery_large_charge_40_percent,
            IconType.battery_large_charge_50_percent,
            IconType.battery_large_charge_60_percent,
            IconType.battery_large_charge_70_percent,
            IconType.battery_large_charge_80_percent,
            IconType.battery_large_charge_90_percent,
            IconType.battery_large_charge_100_percent,
    };
    IconType[] batteryIcons = new IconType[]{
            IconType.battery_empty,
            IconType.battery_20_percent,
            IconType.battery_30_percent,
            IconType.battery_40_percent,
            IconType.battery_50_percent,
            IconType.battery_60_percent,
            IconType.battery_70_percent,
            IconType.battery_80_percent,
            IconType.battery_90_percent,
            IconType.battery_100_percent,
    };
    IconType[] largeBatteryIcons = new IconType[]{
            IconType.battery_large_empty,
            IconType.battery_large_20_percent,
            IconType.battery_large_30_percent,
            IconType.battery_large_40_percent,
            IconType.battery_large_50_percent,
            IconType.battery_large_60_percent,
            IconType.battery_large_70_percent,
            IconType.battery_large_80_percent,
            IconType.battery_large_90_percent,
            IconType.battery_large_100_percent,
    };

    /**
     * Running this again replaces each entry with a new object. Each is built from the constant's
     * icon value, then e is called with its colour resource and a with its size resource.
     */
    void loadIcons() {
        for (IconType i : IconType.values()) {
            if (i != IconType.none) {
                iconCache.put(i, new a(context, i.iconRes).e(i.colourRes).a(i.sizeRes));
            }
        }
    }

    public Bitmap renderBitmap(IconType i, boolean reset) {
        a ad = iconCache.get(i);
        // reset clears the colour filter on the shared cached object, so it stays cleared for
        // later renders too.
        if (reset) {
            ad.clearColorFilter();
        }
        // The bitmap takes the intrinsic size and the bounds are set to the full canvas, so the
        // icon fills the bitmap.
        Bitmap b = Bitmap.createBitmap(ad.getIntrinsicWidth(), ad.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        ad.setBounds(0, 0, c.getWidth(), c.getHeight());
        ad.draw(c);
        return b;
    }

    public Bitmap renderBitmapWithAlpha(IconType i, int alpha) {
        a ad = iconCache.get(i);
        // Alpha and the enabled state are set on the shared cached object and remain after this
        // call.
        ad.setAlpha(alpha);
        ad.setState(new int[]{android.R.attr.state_enabled});
        Bitmap b = Bitmap.createBitmap(ad.getIntrinsicWidth(), ad.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        ad.draw(c);
        return b;
    }

    /**
     * Returns the cached object itself, so changes the caller makes show up in later renders.
     */
    public a getDrawable(IconType i) {
        return iconCache.get(i);
    }

    public Bitmap getBatteryBitmap(boolean large) {
        // 255 means fully opaque.
        return buildBatteryBitmap(large, 255);
    }

    IconType[] selectIcons(IconType[] batteryIcons, IconType[] chargeIcons) {
        // Any status other than charging, such as discharging or full, picks the plain icons.
        return prefs.getStatus().get() != BatteryManager.BATTERY_STATUS_CHARGING ?
                batteryIcons : chargeIcons;
    }

    IconType pickIcon(float pcentValue, IconType[] icons) {
        // Up to 15 gives index 0, below 25 gives 1, 25 to 35 gives 2, and each further step of 10
        // up to 85 gives the next index. Above 85 up to 98 gives 8, and anything above 98 gives 9.
        // So 24.9 gives index 1, 25 gives 2 and 99 gives 9. NaN fails every test and also gives 9.
        return pcentValue <= 15 ? icons[0] :
                pcentValue < 25 ? icons[1] :
                        pcentValue <= 35 ? icons[2] :
                                pcentValue <= 45 ? icons[3] :
                                        pcentValue <= 55 ? icons[4] :
                                                pcentValue <= 65 ? icons[5] :
                                                        pcentValue <= 75 ? icons[6] :
                                                                pcentValue <= 85 ? icons[7] :
                                                                        pcentValue <= 98 ? icons[8] :
                                                                                icons[9] ;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The rotation is about the origin, and createBitmap sizes the result to the rotated
        // bounds, so a 90 degree turn swaps width and height; filtering is on.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * @param large Build large icon?
     * @param alpha alpha applied to the icon
     * @return icon bitmap for the current battery level, rotated by 90 degrees.
     */
    public Bitmap getRotatedBatteryBitmap(boolean large, int alpha) {
        return rotateBitmap(buildBatteryBitmap(large, alpha), 90);
    }

    public Bitmap buildBatteryBitmap(boolean large, int alpha) {
        Integer level = prefs.getLevel().get(),
                scale = prefs.getScale().get();
        // For example, level 47 with scale 100 gives 47.0, which pickIcon maps to index 4. A scale
        // of 0 gives infinity for a positive level or NaN for level 0, and both reach index 9.
        float pcent = (float)level / (float)scale * 100;
        // large picks between the two large arrays, otherwise the two small ones; the charging
        // status then picks within the pair.
        IconType icon = large ? pickIcon(pcent, selectIcons(largeBatteryIcons, largeChargeIcons)) :
                pickIcon(pcent, selectIcons(batteryIcons, chargeIcons));
        return renderBitmapWithAlpha(icon, alpha);
    }


}
