/*
 * Gives the app's stored settings as typed fields over the device's default shared preferences.
 * Each field is tied to a key string and a default, and that default is returned until a value is
 * put. The singletons in this package each build one of these in their init step and hand it to
 * their base classes. PowerStateRecorder persists its timers through two of these keys, and
 * SwitchWidget reads the switch and support flags. Callers read with get() or getOr() and write
 * with put() on the returned field, so a key's name and default are defined only here.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Each accessor builds its field from a fixed key string. Renaming a key here means values saved
 * under the old key are no longer read, and the new key falls back to its default.
 */
public final class AppPrefs extends SharedPreferencesHelper {

    /**
     * Binds to the default shared preferences of the given context, so instances created with any
     * context of the app use the same store.
     */
    public AppPrefs(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public IntPrefField getBatteryIconSmall() {
        return intField("batteryIconSmall", 0);
    }

    public IntPrefField getLevel() {
        return intField("level", 0);
    }

    public IntPrefField getScale() {
        return intField("scale", 0);
    }

    public IntPrefField getPlugged() {
        return intField("plugged", 0);
    }

    public IntPrefField getStatus() {
        return intField("status", 0);
    }

    public IntPrefField getVoltage() {
        return intField("voltage", 0);
    }

    public IntPrefField getTemperature() {
        return intField("temperature", 0);
    }

    public BooleanPrefField getTempInFahrenheit() {
        return booleanField("tempInFahrenheit", false);
    }

    public IntPrefField getHealth() {
        return intField("health", 0);
    }

    /**
     * switchState is what SwitchWidget reads to pick the on or off face, and it is the value
     * inverted when the widget is tapped.
     */
    public BooleanPrefField getSwitchState() {
        return booleanField("switchState", false);
    }

    /**
     * While fastChargeSupported is false, SwitchWidget shows its unsupported face and gets no tap
     * action.
     */
    public BooleanPrefField getFastChargeSupported() {
        return booleanField("fastChargeSupported", false);
    }

    public StringPrefField getKernelSubmitted() {
        return stringField("kernelSubmitted", "");
    }

    /**
     * Level, temperature and voltage thresholds each come as a triple of enabled flag, colour and
     * limit value, and every enabled flag defaults to true.
     */
    public BooleanPrefField getLevelLowEnabled() {
        return booleanField("levelLowEnabled", true);
    }

    public IntPrefField getLevelLowColour() {
        return intField("levelLowColour", 0xffCC0000);
    }

    public IntPrefField getLevelLowValue() {
        return intField("levelLowValue", 15);
    }

    public BooleanPrefField getLevelHighEnabled() {
        return booleanField("levelHighEnabled", true);
    }

    public IntPrefField getLevelHighColour() {
        return intField("levelHighColour", 0xff669900);
    }

    public IntPrefField getLevelHighValue() {
        return intField("levelHighValue", 90);
    }

    public BooleanPrefField getTempLowEnabled() {
        return booleanField("tempLowEnabled", true);
    }

    public IntPrefField getTempLowColour() {
        return intField("tempLowColour", 0xffCC0000);
    }

    public IntPrefField getTempLowValue() {
        return intField("tempLowValue", 15);
    }

    public BooleanPrefField getTempHighEnabled() {
        return booleanField("tempHighEnabled", true);
    }

    public IntPrefField getTempHighColour() {
        return intField("tempHighColour", 0xff669900);
    }

    public IntPrefField getTempHighValue() {
        return intField("tempHighValue", 32);
    }

    public BooleanPrefField getVoltLowEnabled() {
        return booleanField("voltLowEnabled", true);
    }

    public IntPrefField getVoltLowColour() {
        return intField("voltLowColour", 0xffCC0000);
    }

    /**
     * The voltage limits are the only thresholds stored as floats, defaulting to 3.2 low and 4.3
     * high, so they must be read through a FloatPrefField.
     */
    public FloatPrefField getVoltLowValue() {
        return floatField("voltLowValue", 3.2f);
    }

    public BooleanPrefField getVoltHighEnabled() {
        return booleanField("voltHighEnabled", true);
    }

    public IntPrefField getVoltHighColour() {
        return intField("voltHighColour", 0xffCC0000);
    }

    public FloatPrefField getVoltHighValue() {
        return floatField("voltHighValue", 4.3f);
    }

    /**
     * There is one colour per battery status and one per health state, and several of these share
     * the same default value.
     */
    public IntPrefField getColourBatteryCharging() {
        return intField("colourBatteryCharging", 0xff33b5e5);
    }

    public IntPrefField getColourBatteryDischarging() {
        return intField("colourBatteryDischarging", 0xffaa66cc);
    }

    public IntPrefField getColourBatteryFull() {
        return intField("colourBatteryFull", 0xff669900);
    }

    public IntPrefField getColourBatteryNotCharging() {
        return intField("colourBatteryNotCharging", 0xffff8800);
    }

    public IntPrefField getColourHealthCold() {
        return intField("colourHealthCold", 0xff0000ff);
    }

    public IntPrefField getColourHealthGood() {
        return intField("colourHealthGood", 0xff669900);
    }

    public IntPrefField getColourHealthDead() {
        return intField("colourHealthDead", 0xffCC0000);
    }

    public IntPrefField getColourHealthOverheat() {
        return intField("colourHealthOverheat", 0xffCC0000);
    }

    public IntPrefField getColourHealthOverVoltage() {
        return intField("colourHealthOverVoltage", 0xffCC0000);
    }

    public IntPrefField getColourHealthUnspecifiedFailure() {
        return intField("colourHealthUnspecifiedFailure", 0xffCC0000);
    }

    /**
     * The stored key is isDefaultsSet, not defaultsSet, so code reading the preference file
     * directly must use that spelling.
     */
    public BooleanPrefField getDefaultsSet() {
        return booleanField("isDefaultsSet", false);
    }

    /**
     * The default dark equals the name of the WidgetTheme constant dark, and the same holds for
     * the other two widget background keys.
     */
    public StringPrefField getSwitchWidgetBackground() {
        return stringField("switchWidgetBackground", "dark");
    }

    public StringPrefField getStatusWidgetBackground() {
        return stringField("statusWidgetBackground", "dark");
    }

    public StringPrefField getSwitchStatusWidgetBackground() {
        return stringField("switchStatusWidgetBackground", "dark");
    }

    /**
     * The default stateOff equals the name of the StartupState constant stateOff.
     */
    public StringPrefField getStartupState() {
        return stringField("startupState", "stateOff");
    }

    public BooleanPrefField getCurrentStateForStartup() {
        return booleanField("currentStateForStartup", false);
    }

    public BooleanPrefField getSetCPUAtStartup() {
        return booleanField("setCPUAtStartup", false);
    }

    public StringPrefField getScalingCPUGovernor() {
        return stringField("scalingCPUGovernor", "");
    }

    /**
     * All five CPU speed keys default to -1, so an unset speed reads back as -1 rather than 0.
     */
    public IntPrefField getScalingCPUMinSpeed() {
        return intField("scalingCPUMinSpeed", -1);
    }

    public IntPrefField getScalingCPUMaxSpeed() {
        return intField("scalingCPUMaxSpeed", -1);
    }

    public IntPrefField getScalingCPUScreenOffMaxSpeed() {
        return intField("scalingCPUScreenOffMaxSpeed", -1);
    }

    public IntPrefField getCPUMinSpeed() {
        return intField("CPUMinSpeed", -1);
    }

    public IntPrefField getCPUMaxSpeed() {
        return intField("CPUMaxSpeed", -1);
    }

    public IntPrefField getLastCPU() {
        return intField("lastCPU", 1);
    }

    /**
     * Holds PowerStateRecorder's timers as comma-separated Name#start:end:total entries. The empty
     * default splits into one entry with no #, which loadState skips, so a fresh install starts
     * with zeroed timers.
     */
    public StringPrefField getPowerStateRecorderStore() {
        return stringField("powerStateRecorderStore", "");
    }

    /**
     * Stores a PowerSource ordinal. The default 0 is the ordinal of Off, the first constant, so an
     * unset value restores Off.
     */
    public IntPrefField getPowerStateRecorderState() {
        return intField("powerStateRecorderState", 0);
    }

    public BooleanPrefField getDrawerPeeked() {
        return booleanField("drawerPeeked", false);
    }

}
