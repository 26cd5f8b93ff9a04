/*
 * Turns stored battery readings and user thresholds from AppPrefs into text, label resources and
 * colours, then writes them into in-app views or widget RemoteViews. Every getter reads the
 * current preference values when called, so output follows the latest stored reading. A colour
 * comes from user thresholds, or from per-status and per-health colours, and falls back to the
 * given default. Colours are applied only when UnlockManager reports the app as unlocked. The
 * fields context, batteryData and batteryIcons must be set before any method runs, because this
 * class never assigns them itself.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.app.PendingIntent;
import android.content.Context;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.text.DecimalFormat;

import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.gnfastcharge.views.BatteryIcons;

public class BatteryInfoRenderer {

    /**
     * Used for the unlock check; it must be set alongside batteryData and batteryIcons.
     */
    Context context;
    AppPrefs batteryData;
    BatteryIcons batteryIcons;

    /**
     * The temperature format rounds to whole numbers and adds a degree sign; the voltage format
     * keeps one decimal and adds a V suffix.
     */
    DecimalFormat temperatureFormat = new DecimalFormat("#0°");
    DecimalFormat voltageFormat = new DecimalFormat("#0.0V");

    /**
     * When locked, the method returns without touching the view, so the text keeps whatever colour
     * it already had.
     */
    protected void applyTextColor(TextView view, int color) {
        if (!UnlockManager.isUnlocked(context))
            return;

        view.setTextColor(color);
    }

    protected void applyTextColor(RemoteViews view, int id, int color) {
        if (!UnlockManager.isUnlocked(context))
            return;

        view.setTextColor(id, color);
    }

    /**
     * Divides level by scale as floats and formats the result as a whole percentage: level 45 and
     * scale 100 give 0.45, shown as "45%".
     */
    public String getBatteryPercent() {
        float batteryLevel = (float) batteryData.getLevel().get() /
                (float) batteryData.getScale().get();

        DecimalFormat percentage = new DecimalFormat("#0%");
        return percentage.format(batteryLevel);
    }

    /**
     * The high check runs after the low one, so when both are enabled and both match, the high
     * colour wins. For example, level 15 and scale 100 give 15.0, which matches a low limit of 20.
     */
    public int getBatteryColor(int defaultColor) {
        float percentage = 100.0f * ((float) batteryData.getLevel().get() / (float) batteryData.getScale().get());

        int color = defaultColor;
        if (batteryData.getLevelLowEnabled().get()
                && (percentage <= batteryData.getLevelLowValue().get()))
            color = batteryData.getLevelLowColour().get();

        if (batteryData.getLevelHighEnabled().get()
                && (percentage >= batteryData.getLevelHighValue().get()))
            color = batteryData.getLevelHighColour().get();

        return color;
    }

    /**
     * Only a plugged value of exactly 0 reads as battery. Unlike the mapping in
     * BatteryChangedReceiver, any unrecognised non-zero value shows as unknown.
     */
    public int getSourceLabelRes() {
        int labelRes;
        int plugged = batteryData.getPlugged().get();

        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                labelRes = R.string.ac;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                labelRes = R.string.usb;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                labelRes = R.string.wireless;
                break;
            case 0:
                labelRes = R.string.battery;
                break;
            default:
                labelRes = R.string.unknown;
        }

        return labelRes;
    }

    /**
     * The explicit unknown status and any value outside the four known statuses share the unknown
     * label.
     */
    public int getStatusLabelRes() {
        int labelRes;
        int status = batteryData.getStatus().get();

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                labelRes = R.string.charging;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                labelRes = R.string.discharging;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                labelRes = R.string.not_charging;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                labelRes = R.string.full;
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
            default:
                labelRes = R.string.unknown;
                break;
        }

        return labelRes;
    }

    /**
     * Statuses without a configured colour, including unknown, keep the default colour.
     */
    public int getStatusColor(int defaultColor) {
        int status = batteryData.getStatus().get();

        int color = defaultColor;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                color = batteryData.getColourBatteryCharging().get();
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                color = batteryData.getColourBatteryDischarging().get();
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                color = batteryData.getColourBatteryNotCharging().get();
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                color = batteryData.getColourBatteryFull().get();
                break;
        }

        return color;
    }

    /**
     * The stored value is in tenths of a degree Celsius. For example, 300 becomes 30.0 and shows
     * as "30°". In Fahrenheit, 320 + 300 × 1.8 = 860, which becomes 86.0 and shows as "86°". The
     * offset is 320 rather than 32 because the conversion runs on tenths.
     */
    public String getTemperatureText() {
        double tempValue = batteryData.getTemperature().get();

        if (batteryData.getTempInFahrenheit().get())
            tempValue = 320.0 + tempValue * 1.8;

        // Dividing after the optional conversion brings both units down to whole degrees.
        tempValue = tempValue / 10.0;

        return temperatureFormat.format(tempValue);
    }

    /**
     * Recomputes the same value as getTemperatureText, so the thresholds are compared in the
     * chosen unit. Because of the else-if, the low colour takes precedence when both ranges match.
     */
    public int getTemperatureColor(int defaultColor) {
        double tempValue = batteryData.getTemperature().get();

        if (batteryData.getTempInFahrenheit().get())
            tempValue = 320.0 + tempValue * 1.8;

        tempValue = tempValue / 10.0;

        int color = defaultColor;
        if (batteryData.getTempLowEnabled().get()
                && (tempValue <= batteryData.getTempLowValue().get()))
            color = batteryData.getTempLowColour().get();
        else if (batteryData.getTempHighEnabled().get()
                && (tempValue >= batteryData.getTempHighValue().get()))
            color = batteryData.getTempHighColour().get();

        return color;
    }

    String getVoltageText() {
        float voltageValue = batteryData.getVoltage().get();

        // Some devices report volts rather than millivolts
        if (voltageValue < 10f)
            voltageValue *= 1000f;

        // For example, 4200 stays 4200 and becomes 4.2, shown as "4.2V". A reading of 4 becomes
        // 4000 and then shows as "4.0V".
        voltageValue = voltageValue / 1000f;

        return voltageFormat.format(voltageValue);
    }

    /**
     * Uses the same volt scaling as getVoltageText, so the thresholds are in volts. The low colour
     * wins over the high one when both match.
     */
    int getVoltageColor(int defaultColor) {
        float voltageValue = batteryData.getVoltage().get();

        // Some devices report volts rather than millivolts
        if (voltageValue < 10f)
            voltageValue *= 1000f;

        voltageValue = voltageValue / 1000f;

        int color = defaultColor;
        if (batteryData.getVoltLowEnabled().get()
                && (voltageValue <= batteryData.getVoltLowValue().get()))
            color = batteryData.getVoltLowColour().get();
        else if (batteryData.getVoltHighEnabled().get()
                && (voltageValue >= batteryData.getVoltHighValue().get()))
            color = batteryData.getVoltHighColour().get();

        return color;
    }

    /**
     * Health codes outside the six named ones, and the explicit unknown code, give the unknown
     * label.
     */
    int getHealthLabelRes() {
        int labelRes;
        int health = batteryData.getHealth().get();

        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                labelRes = R.string.cold;
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                labelRes = R.string.dead;
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                labelRes = R.string.good;
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                labelRes = R.string.overheat;
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                labelRes = R.string.over_voltage;
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                labelRes = R.string.unspecified_failure;
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
            default:
                labelRes = R.string.unknown;
                break;
        }

        return labelRes;
    }

    /**
     * Unknown or unrecognised health keeps the default colour.
     */
    int getHealthColor(int defaultColor) {
        int color = defaultColor;
        int health = batteryData.getHealth().get();

        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                color = batteryData.getColourHealthCold().get();
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                color = batteryData.getColourHealthDead().get();
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                color = batteryData.getColourHealthGood().get();
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                color = batteryData.getColourHealthOverheat().get();
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                color = batteryData.getColourHealthOverVoltage().get();
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                color = batteryData.getColourHealthUnspecifiedFailure().get();
                break;
        }

        return color;
    }

    /**
     * Synchronized like the widget methods, so renders on the shared instance do not interleave.
     * All the views passed in must be non-null.
     */
    public synchronized void updateViews(int defaultColor, ImageView imageView, TextView level,
                           TextView source, TextView status, TextView volt, TextView temp,
                           TextView health) {
        imageView.setImageBitmap(batteryIcons.getRotatedBatteryBitmap(true, 102));

        level.setText(getBatteryPercent());
        applyTextColor(level, getBatteryColor(defaultColor));

        // The source label has no colour logic and keeps the view's current colour.
        source.setText(getSourceLabelRes());

        status.setText(getStatusLabelRes());
        applyTextColor(status, getStatusColor(defaultColor));

        volt.setText(getVoltageText());
        applyTextColor(volt, getVoltageColor(defaultColor));

        temp.setText(getTemperatureText());
        applyTextColor(temp, getTemperatureColor(defaultColor));

        health.setText(getHealthLabelRes());
        applyTextColor(health, getHealthColor(defaultColor));
    }

    /**
     * Makes a tap on the widget background open the main activity, then fills the remaining
     * fields. The pending intent uses request code 0 and flags 0.
     */
    public synchronized RemoteViews applyToWidget(Context context, RemoteViews rv, int color) {
        rv.setOnClickPendingIntent(R.id.widget_background, PendingIntent.getActivity(context, 0,
                GNFastChargeActivity_.intent(context).get(), 0));

        return fillRemoteViews(context, rv, color);
    }

    /**
     * Works the same as applyToWidget, but binds the tap to the status layout's background id.
     */
    public synchronized RemoteViews applyToSwitchStatusWidget(Context context, RemoteViews rv, int color) {
        rv.setOnClickPendingIntent(R.id.status_background, PendingIntent.getActivity(context, 0,
                GNFastChargeActivity_.intent(context).get(), 0));

        return fillRemoteViews(context, rv, color);
    }

    /**
     * Labels are resolved to strings here because RemoteViews takes text, whereas TextView.setText
     * also accepts a resource id.
     */
    private synchronized RemoteViews fillRemoteViews(Context context, RemoteViews rv, int defaultColour) {
        rv.setImageViewBitmap(R.id.imageBattery, batteryIcons.getBatteryBitmap(false));

        // The title gets the default colour directly, without the unlock check that applies to the
        // other fields.
        rv.setTextColor(R.id.textTitle,defaultColour);

        rv.setTextViewText(R.id.textLevel, getBatteryPercent());
        applyTextColor(rv, R.id.textLevel, getBatteryColor(defaultColour));

        rv.setTextViewText(R.id.textSource, context.getString(getSourceLabelRes()));

        rv.setTextViewText(R.id.textStatus, context.getString(getStatusLabelRes()));
        applyTextColor(rv, R.id.textStatus, getStatusColor(defaultColour));

        rv.setTextViewText(R.id.textVolt, getVoltageText());
        applyTextColor(rv, R.id.textVolt, getVoltageColor(defaultColour));

        rv.setTextViewText(R.id.textTemp, getTemperatureText());
        applyTextColor(rv, R.id.textTemp, getTemperatureColor(defaultColour));

        rv.setTextViewText(R.id.textHealth, context.getString(getHealthLabelRes()));
        applyTextColor(rv, R.id.textHealth, getHealthColor(defaultColour));

        return rv;
    }
}
