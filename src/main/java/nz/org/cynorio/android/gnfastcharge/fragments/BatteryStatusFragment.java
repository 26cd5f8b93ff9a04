/*
 * Base screen for battery details and a fast-charge toggle icon; its view and helper fields are
 * filled by a subclass before setupViews runs. Kernel results reach it through onSupportChecked
 * and onSwitchStatusResult, and both funnel into setSwitchState, which keeps fastChargeOn, the
 * icon level and the blink animator in step. A tap calls toggleFastCharge, which asks
 * IntentReceiver for the opposite of fastChargeOn and shows progress; that progress is stopped
 * again in onSwitchStatusResult. While the switch is enabled and off, the icon blinks after a
 * delay and keeps re-blinking through onAnimationEnd.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.LevelListDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.BatteryInfoRenderer;
import nz.org.cynorio.android.gnfastcharge.BatteryWatchService_;
import nz.org.cynorio.android.gnfastcharge.IntentReceiver;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.TrackerSingleton;
import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;
import nz.org.cynorio.android.gnfastcharge.views.BatteryIcons;
import nz.org.cynorio.android.gnfastcharge.views.IconType;
import nz.org.cynorio.android.gnfastcharge.views.ToggleDrawable;
import nz.org.cynorio.android.gnfastcharge.views.ToggleState;
import nz.org.cynorio.android.gnfastcharge.views.ViewAnimations;

public class BatteryStatusFragment extends Fragment implements Animator.AnimatorListener {
    /**
     * Read for the supported flag and the stored switch state; both fall back to false through
     * getOr.
     */
    AppPrefs settings;
    ImageView switchIcon;
    ToggleDrawable animatedIcon;
    com.a.a.a.a attentionIcon;
    LevelListDrawable levelDrawable;
    ImageView imageBattery;
    TextView textLevel, textVoltage, textStatus, textSource, textHealth, textTemp;
    LinearLayout switchLayout;
    BatteryInfoRenderer statusUpdater;
    BatteryIcons iconFactory;
    int activeTextColor;
    int defaultTextColor;

    /**
     * Last value given to setSwitchState; toggleFastCharge and onAnimationEnd read it, and only
     * setSwitchState writes it.
     */
    private boolean fastChargeOn;
    private ObjectAnimator blinkAnimator;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the watch service is asked to start each time the fragment
        // becomes visible again.
        BatteryWatchService_.create(getActivity()).start();
    }

    /**
     * Needs switchIcon, the text views and iconFactory assigned first. The switch starts disabled
     * on the attention icon until a setSwitchState call with enabled true.
     */
    public void setupViews() {
        switchIcon.setEnabled(false);
        animatedIcon = new ToggleDrawable(getActivity(), R.dimen.speed_icon_size);
        attentionIcon = iconFactory.getDrawable(IconType.attention);
        // Levels 0-1 show the toggle icon, levels 2-3 the attention icon
        levelDrawable = new LevelListDrawable();
        levelDrawable.addLevel(0, 1, animatedIcon);
        levelDrawable.addLevel(2, 3, attentionIcon);
        switchIcon.setImageDrawable(levelDrawable);
        // Level 2 is the only level setSwitchState swaps for level 0, so starting here lets the
        // first enabled call reveal the toggle icon.
        levelDrawable.setLevel(2);
        blinkAnimator = ViewAnimations.createBlinkAnimator(switchIcon);
        // Cancelled before this fragment is added as a listener, so this cancel never reaches
        // onAnimationEnd and no blink is queued yet.
        blinkAnimator.cancel();
        blinkAnimator.addListener(this);
        // Texts stay blank until updateDisplay has the renderer fill them.
        textHealth.setText("");
        textLevel.setText("");
        textSource.setText("");
        textStatus.setText("");
        textTemp.setText("");
        textVoltage.setText("");
        // An empty action is skipped by logMessage, so this call sends no event.
        logMessage("", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until support has been stored as true, the switch stays disabled on the attention icon;
        // once supported, the stored state is restored as enabled.
        if (settings.getFastChargeSupported().getOr(false)) {
            setSwitchState(settings.getSwitchState().getOr(false), true);
        } else {
            setSwitchState(false, false);
        }
    }

    protected void onSupportChecked(int exitCode, ArrayList<String> result) {
        // Any nonzero exit code disables the switch; exit code 0 leaves it as it was.
        if (exitCode != 0) {
            setSwitchState(false, false);
            logMessageResource(R.string.nokernelsupport, R.string.nokernelsupport_detail);
        }
    }

    protected void applyKernelSettings() {
        // Without stored support nothing is requested, so no progress is started that would wait
        // for a result.
        if (settings.getFastChargeSupported().getOr(false)) {
            ProgressBroadcaster.startProgress(getActivity());
            IntentReceiver.requestFastChargeState(getActivity());
        }
    }

    protected void onSwitchStatusResult(int exitCode, ArrayList<String> result) {
        // Stopped before the exit code is checked, because this result ends the progress started
        // by applyKernelSettings or toggleFastCharge.
        ProgressBroadcaster.stopProgress(getActivity());
        if (exitCode == 0) {
            try {
                if (result.size() == 0) {
                    throw new Exception("No value returned from kernel");
                } else {
                    // "1" gives on and any other integer gives off, both enabled; text such as
                    // "abc" throws NumberFormatException, and a null list throws on size(), so
                    // both fall to the catch and disable the switch.
                    setSwitchState(Integer.parseInt(result.get(0)) == 1, true);
                }
            } catch (Exception ex) {
                setSwitchState(false, false);
                logMessage(getString(R.string.error_occured), ex.getMessage());
            }
        }
    }

    protected void onPowerStateChanged() {
        applyKernelSettings();
    }

    protected void logMessage(String action, String label) {
        try {
            // Only the action is sent, as the event label; null or empty sends nothing, and any
            // exception from the tracker is caught and ignored.
            if (!TextUtils.isEmpty(action)) {
                TrackerSingleton.getInstance(getActivity()).getTracker()
                        .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("event").setAction("set_message").setLabel(action).build());
            }
        } catch (Exception ex) {

        }
    }

    protected void logMessageResource(int action, int label) {
        // Action 0 means no resource to resolve, so nothing is sent; otherwise the resolved text
        // of action becomes the label.
        if (isDetached() || action == 0) {
            return;
        }
        try {
            TrackerSingleton.getInstance(getActivity()).getTracker()
                    .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("event").setAction("set_message").setLabel(getText(action).toString()).build());
        } catch (Exception ex) {
        }
    }

    protected void refreshDisplay() {
        updateDisplay();
    }

    protected void updateDisplay() {
        statusUpdater.updateViews(activeTextColor, imageBattery, textLevel, textSource, textStatus, textVoltage, textTemp, textHealth);
    }

    /**
     * fastChargeOn is recorded even when the switch is disabled, and toggleFastCharge requests its
     * opposite.
     */
    protected void setSwitchState(boolean checked, boolean enabled) {
        fastChargeOn = checked;
        if (enabled) {
            switchIcon.setEnabled(true);
            if (levelDrawable.getLevel() == 2) {
                levelDrawable.setLevel(0);
            }
            animatedIcon.setToggleState(checked ? ToggleState.on : ToggleState.off);
            // fastChargeOn is set before this cancel, so when checked is true the onAnimationEnd
            // that cancelling a started blink fires does not queue another one. Off: first blink
            // 10000 ms after this call, then 5000 ms after each blink ends.
            blinkAnimator.cancel();
            if (!checked) {
                blinkAnimator.setStartDelay(10000);
                blinkAnimator.start();
            }
            ProgressBroadcaster.sendUpdate(getActivity());
        } else {
            // With the switch disabled, toggleFastCharge ignores taps until an enabled
            // setSwitchState call.
            levelDrawable.setLevel(2);
            switchIcon.setEnabled(false);
        }
    }

    /**
     * Does nothing while the switch is disabled. fastChargeOn is not changed here; the icon
     * follows the kernel only when a result comes back through setSwitchState.
     */
    void toggleFastCharge() {
        if (switchIcon.isEnabled()) {
            animatedIcon.start();
            ProgressBroadcaster.startProgress(getActivity());
            IntentReceiver.setFastChargeState(getActivity(), !fastChargeOn);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The repeat is limited to the blink animator and to the off state, so the chain stops
        // once fastChargeOn becomes true.
        if (animation == blinkAnimator && !fastChargeOn) {
            blinkAnimator.setStartDelay(5000);
            blinkAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
