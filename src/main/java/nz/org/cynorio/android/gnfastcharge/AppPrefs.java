package nz.org.cynorio.android.gnfastcharge;

import android.content.Context;
import android.preference.PreferenceManager;

import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;
import org.androidannotations.api.b.d;
import org.androidannotations.api.b.f;
import org.androidannotations.api.b.g;

/**
 * Built on the app's default SharedPreferences, which every instance shares. The key strings below
 * are part of the saved data, so changing one separates it from values stored earlier.
 */
public final class AppPrefs extends f {

    public AppPrefs(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public d getBatteryIconSmall() {
        return a("batteryIconSmall", 0);
    }

    public d getLevel() {
        return a("level", 0);
    }

    public d getScale() {
        return a("scale", 0);
    }

    public d getPlugged() {
        return a("plugged", 0);
    }

    public d getStatus() {
        return a("status", 0);
    }

    public d getVoltage() {
        return a("voltage", 0);
    }

    public d getTemperature() {
        return a("temperature", 0);
    }

    public b getTempInFahrenheit() {
        return a("tempInFahrenheit", false);
    }

    public d getHealth() {
        return a("health", 0);
    }

    public b getSwitchState() {
        return a("switchState", false);
    }

    public b getFastChargeSupported() {
        return a("fastChargeSupported", false);
    }

    public g getKernelSubmitted() {
        return a("kernelSubmitted", "");
    }

    public b getLevelLowEnabled() {
        return a("levelLowEnabled", true);
    }

    public d getLevelLowColour() {
        // Read as ARGB, the leading 0xff byte is full alpha. Because the top bit is set, the
        // literal is a negative Java int.
        return a("levelLowColour", 0xffCC0000);
    }

    public d getLevelLowValue() {
        return a("levelLowValue", 15);
    }

    public b getLevelHighEnabled() {
        return a("levelHighEnabled", true);
    }

    public d getLevelHighColour() {
        return a("levelHighColour", 0xff669900);
    }

    public d getLevelHighValue() {
        return a("levelHighValue", 90);
    }

    public b getTempLowEnabled() {
        return a("tempLowEnabled", true);
    }

    public d getTempLowColour() {
        return a("tempLowColour", 0xffCC0000);
    }

    public d getTempLowValue() {
        return a("tempLowValue", 15);
    }

    public b getTempHighEnabled() {
        return a("tempHighEnabled", true);
    }

    public d getTempHighColour() {
        return a("tempHighColour", 0xff669900);
    }

    public d getTempHighValue() {
        return a("tempHighValue", 32);
    }

    public b getVoltLowEnabled() {
        return a("voltLowEnabled", true);
    }

    public d getVoltLowColour() {
        return a("voltLowColour", 0xffCC0000);
    }

    public c getVoltLowValue() {
        // The voltage thresholds default to floats (3.2f, 4.3f), unlike the int level and
        // temperature thresholds, so these getters return a different type.
        return a("voltLowValue", 3.2f);
    }

    public b getVoltHighEnabled() {
        return a("voltHighEnabled", true);
    }

    public d getVoltHighColour() {
        return a("voltHighColour", 0xffCC0000);
    }

    public c getVoltHighValue() {
        return a("voltHighValue", 4.3f);
    }

    public d getColourBatteryCharging() {
        return a("colourBatteryCharging", 0xff33b5e5);
    }

    public d getColourBatteryDischarging() {
        return a("colourBatteryDischarging", 0xffaa66cc);
    }

    public d getColourBatteryFull() {
        return a("colourBatteryFull", 0xff669900);
    }

    public d getColourBatteryNotCharging() {
        return a("colourBatteryNotCharging", 0xffff8800);
    }

    public d getColourHealthCold() {
        return a("colourHealthCold", 0xff0000ff);
    }

    public d getColourHealthGood() {
        return a("colourHealthGood", 0xff669900);
    }

    public d getColourHealthDead() {
        return a("colourHealthDead", 0xffCC0000);
    }

    public d getColourHealthOverheat() {
        return a("colourHealthOverheat", 0xffCC0000);
    }

    public d getColourHealthOverVoltage() {
        return a("colourHealthOverVoltage", 0xffCC0000);
    }

    public d getColourHealthUnspecifiedFailure() {
        return a("colourHealthUnspecifiedFailure", 0xffCC0000);
    }

    /**
     * The stored key is "isDefaultsSet", not the getter's name, so keep the string as it is if the
     * getter is renamed.
     */
    public b getDefaultsSet() {
        return a("isDefaultsSet", false);
    }

    public g getSwitchWidgetBackground() {
        // The default "dark" matches the WidgetTheme constant of the same name.
        return a("switchWidgetBackground", "dark");
    }

    public g getStatusWidgetBackground() {
        return a("statusWidgetBackground", "dark");
    }

    public g getSwitchStatusWidgetBackground() {
        return a("switchStatusWidgetBackground", "dark");
    }

    public g getStartupState() {
        return a("startupState", "off");
    }

    public b getCurrentStateForStartup() {
        return a("currentStateForStartup", false);
    }

    public b getSetCPUAtStartup() {
        return a("setCPUAtStartup", false);
    }

    public g getScalingCPUGovernor() {
        return a("scalingCPUGovernor", "");
    }

    public d getScalingCPUMinSpeed() {
        return a("scalingCPUMinSpeed", -1);
    }

    public d getScalingCPUMaxSpeed() {
        return a("scalingCPUMaxSpeed", -1);
    }

    public d getScalingCPUScreenOffMaxSpeed() {
        return a("scalingCPUScreenOffMaxSpeed", -1);
    }

    public d getCPUMinSpeed() {
        return a("CPUMinSpeed", -1);
    }

    public d getCPUMaxSpeed() {
        return a("CPUMaxSpeed", -1);
    }

    public d getLastCPU() {
        return a("lastCPU", 1);
    }

    /**
     * PowerStateRecorder writes this as comma-joined NAME#start:end:accumulated entries. The empty
     * default parses to no entries, so every timer starts at zero.
     */
    public g getPowerStateRecorderStore() {
        return a("powerStateRecorderStore", "");
    }

    /**
     * Holds a PowerSource ordinal, so reordering PowerSource changes what a stored value means.
     */
    public d getPowerStateRecorderState() {
        return a("powerStateRecorderState", 0);
    }

    public b getDrawerPeeked() {
        return a("drawerPeeked", false);
    }

}
