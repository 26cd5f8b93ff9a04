/*
 * Subclasses implement onLevelChanged to react to each new integer level.
 */
package nz.org.cynorio.android.gnfastcharge.pie;

/**
 * Receives level changes.
 */
public abstract class LevelListener {
    public abstract void onLevelChanged(int level);
}
