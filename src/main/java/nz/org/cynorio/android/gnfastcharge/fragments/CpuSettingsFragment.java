/*
 * Shows and edits the CPU governor, the scaling minimum and maximum, and the screen-off maximum
 * frequency through four spinners. requestCpuInfo starts a progress indicator and asks
 * IntentReceiver for the CPU values. parseCpuInfo then splits each "node:value" line and hands the
 * value to an apply method, which stores it in AppPrefs and moves the matching spinner. Before
 * moving a spinner itself, the code sets a changed flag, so the on*Selected callbacks skip that
 * one event and send only user choices back through IntentReceiver. setupSpinners must run after
 * the views are bound and before any output is parsed, and the spinners are enabled only for a
 * paid version.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import nz.org.cynorio.android.gnfastcharge.AppPrefs;
import nz.org.cynorio.android.gnfastcharge.IntentReceiver;
import nz.org.cynorio.android.gnfastcharge.R;
import nz.org.cynorio.android.gnfastcharge.license.UnlockManager;
import nz.org.cynorio.android.gnfastcharge.util.CpuSysfsNode;
import nz.org.cynorio.android.gnfastcharge.util.NetworkUtils;
import nz.org.cynorio.android.gnfastcharge.util.ProgressBroadcaster;

public class CpuSettingsFragment extends android.support.v4.app.Fragment {
    Spinner governorSpinner;
    Spinner maxFreqSpinner;
    Spinner minFreqSpinner;
    Spinner screenOffSpinner;
    LinearLayout frequencyPanel;
    TextView cpuInfoText;
    TextView noRootText;
    ArrayAdapter<String> governorAdapter;
    ArrayAdapter<String> minFreqAdapter;
    ArrayAdapter<String> screenOffAdapter;
    AppPrefs settings;
    private Context context;
    /**
     * Each flag is set true only when code has just moved its spinner, and the next selection
     * callback for that spinner always resets it to false.
     */
    private boolean governorChanged = false;
    private boolean minChanged = false;
    private boolean maxChanged = false;
    private boolean screenOffChanged = false;
    /**
     * Frequencies in kHz, in the same order as the entries of minFreqAdapter and screenOffAdapter,
     * so a spinner position indexes straight into this list.
     */
    ArrayList<Integer> frequencyList = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public void setupSpinners() {
        context = getActivity();
        governorAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item);
        governorAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        governorSpinner.setAdapter(governorAdapter);

        minFreqAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item);
        minFreqAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        minFreqSpinner.setAdapter(minFreqAdapter);

        screenOffAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item);
        screenOffAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        screenOffSpinner.setAdapter(screenOffAdapter);

        // The max spinner shares the min adapter, so both always list the same frequencies at the
        // same positions.
        maxFreqSpinner.setAdapter(minFreqAdapter);

        updateEnabledState();
    }

    protected void updateEnabledState() {
        // The same check drives all four spinners and noRootText: noRootText is hidden exactly
        // when the spinners are enabled.
        boolean enabled = UnlockManager.isAnyPaidVersion(context);
        governorSpinner.setEnabled(enabled);
        maxFreqSpinner.setEnabled(enabled);
        minFreqSpinner.setEnabled(enabled);
        screenOffSpinner.setEnabled(enabled);
        noRootText.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestCpuInfo();
    }

    /**
     * Only the three frequency spinners are disabled here; the governor spinner is left as it was.
     */
    protected void handleErrorIntent(Intent intent) {
        if (intent.getBooleanExtra("EXTRA_IS_ERROR_INTENT", false)) {
            String error = intent.getStringExtra("error");
            if (!TextUtils.isEmpty(error)) {
                if (error.equalsIgnoreCase("NO ROOT ACCESS")) {
                    screenOffSpinner.setEnabled(false);
                    maxFreqSpinner.setEnabled(false);
                    minFreqSpinner.setEnabled(false);
                }
            }
        }
    }

    private void requestCpuInfo() {
        ProgressBroadcaster.startProgress(getActivity());
        IntentReceiver.requestCpuInfo(getActivity());
    }

    /**
     * Clears every flag, so the next callback from each spinner counts as a user choice. The
     * intent is not read.
     */
    protected void handleReset(Intent intent) {
        maxChanged = false;
        minChanged = false;
        screenOffChanged = false;
        governorChanged = false;
        ProgressBroadcaster.stopProgress(getActivity());
    }

    protected void refreshState() {
        updateEnabledState();
    }

    @SuppressWarnings("deprecation")
    protected void parseCpuInfo(int exitCode, ArrayList<String> fileOutput) {
        Log.d("FragmentCPU", fileOutput.toString());
        for (String data : fileOutput) {
            String files[] = TextUtils.split(data, ":");
            try {
                CpuSysfsNode node = CpuSysfsNode.valueOf(files[0].trim());
                switch (node) {
                    case scaling_governor:
                        applyGovernor(files[1]);
                        break;
                    case scaling_available_governors:
                        applyAvailableGovernors(files[1]);
                        break;
                    case scaling_available_frequencies:
                        applyAvailableFrequencies(files[1]);
                        break;
                    case cpuinfo_max_freq:
                        applyCpuInfoMax(files[1]);
                        break;
                    case cpuinfo_min_freq:
                        applyCpuInfoMin(files[1]);
                        break;
                    case scaling_max_freq:
                        applyMaxFreq(files[1]);
                        break;
                    case scaling_min_freq:
                        applyMinFreq(files[1]);
                        break;
                    case screen_off_max_freq:
                        applyScreenOffMax(files[1]);
                        break;
                    case possible:
                        applyPossible(files[1]);
                        break;
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        // Progress stops after the loop even if every line failed.
        ProgressBroadcaster.stopProgress(getActivity());
    }

    private void applyScreenOffMax(String data) {
        if (isEmptyValue(data)) {
            // With no screen-off value at all, the whole frequency panel is hidden, not just this
            // spinner.
            frequencyPanel.setVisibility(View.GONE);
        } else {
            int value = Integer.parseInt(data);
            settings.getScalingCPUScreenOffMaxSpeed().put(value);
            int pos = frequencyList.indexOf(value);
            // A value missing from the list selects the "disabled" entry, which sits right after
            // the last frequency: with 5 frequencies, position 5.
            if (pos < 0) pos = screenOffAdapter.getPosition(getString(R.string.disabled));
            screenOffChanged = (screenOffSpinner.getSelectedItemPosition() != pos);
            if (screenOffChanged) {
                screenOffSpinner.setSelection(pos);
            }
        }
    }

    private void applyMinFreq(String data) {
        if (isEmptyValue(data)) {
            minFreqSpinner.setEnabled(false);
        } else {
            int value = Integer.parseInt(data);
            settings.getScalingCPUMinSpeed().put(value);
            int pos = frequencyList.indexOf(value);
            minChanged = (minFreqSpinner.getSelectedItemPosition() != pos);
            if (minChanged) {
                minFreqSpinner.setSelection(pos);
            }
        }
    }

    private void applyMaxFreq(String data) {
        if (isEmptyValue(data)) {
            maxFreqSpinner.setEnabled(false);
        } else {
            int value = Integer.parseInt(data);
            settings.getScalingCPUMaxSpeed().put(value);
            int pos = frequencyList.indexOf(value);
            maxChanged = (maxFreqSpinner.getSelectedItemPosition() != pos);
            if (maxChanged) {
                maxFreqSpinner.setSelection(pos);
            }
        }
    }

    /**
     * Only stored here; these hardware limits feed the stepped fallback list in
     * applyAvailableFrequencies.
     */
    private void applyCpuInfoMin(String data) {
        if (!isEmptyValue(data)) {
            settings.getCPUMinSpeed().put(Integer.parseInt(data));
        }
    }

    private void applyCpuInfoMax(String data) {
        if (!isEmptyValue(data)) {
            settings.getCPUMaxSpeed().put(Integer.parseInt(data));
        }
    }

    private void applyAvailableFrequencies(String data) {
        // The list is emptied first, so a return at the limit check leaves it empty, and every
        // on*Selected call then fails its size check.
        frequencyList.clear();
        if (isEmptyValue(data)) {
            // No list from the kernel: build one in 100 MHz steps between the CPU limits.
            int max = settings.getCPUMaxSpeed().getOr(-1);
            int min = settings.getCPUMinSpeed().getOr(-1);
            if (max <= 0 || min <= 0) {
                screenOffSpinner.setEnabled(false);
                maxFreqSpinner.setEnabled(false);
                minFreqSpinner.setEnabled(false);
                return;
            } else {
                // Example: min 300000 and max 1000000 give 8 entries, 300000 to 1000000; with max
                // 1050000 the last entry is still 1000000.
                int freq = min;
                while (freq <= max) {
                    frequencyList.add(freq);
                    freq += 100000;
                }
            }
        } else {
            String freqs[] = TextUtils.split(data, " ");
            for (String s : freqs) {
                s = s.trim();
                // Tokens that are not numeric are dropped, so positions follow only the numeric
                // entries.
                if (!TextUtils.isEmpty(s) && NetworkUtils.isNumeric(s)) {
                    frequencyList.add(Integer.parseInt(s));
                }
            }
        }

        minFreqAdapter.clear();
        screenOffAdapter.clear();
        for (Integer freq : frequencyList) {
            // kHz divided by 1000 gives whole MHz, so 1512000 shows as "1512 MHz".
            String txt = Integer.toString(freq / 1000) + " MHz";
            minFreqAdapter.add(txt);
            screenOffAdapter.add(txt);
        }
        // The "disabled" entry goes last, at position frequencyList.size(), which
        // onScreenOffSelected never accepts.
        screenOffAdapter.add(getString(R.string.disabled));

        int screenOff = settings.getScalingCPUScreenOffMaxSpeed().getOr(-1);
        int pos = screenOffAdapter.getPosition(getString(R.string.disabled));
        if (screenOff > -1) {
            // A stored screen-off value in the list selects its own index; otherwise the selection
            // stays on "disabled".
            if (frequencyList.indexOf(screenOff) > -1) pos = frequencyList.indexOf(screenOff);
        }
        screenOffChanged = (screenOffSpinner.getSelectedItemPosition() != pos);
        if (screenOffChanged) {
            screenOffSpinner.setSelection(pos);
        }
        // The stored min and max are selected again against the rebuilt list, because the adapters
        // were just refilled.
        int min = settings.getScalingCPUMinSpeed().getOr(-1);
        if (min > -1) {
            pos = frequencyList.indexOf(min);
            minChanged = (minFreqSpinner.getSelectedItemPosition() != pos);
            if (minChanged) {
                minFreqSpinner.setSelection(pos);
            }
        }
        int max = settings.getScalingCPUMaxSpeed().getOr(-1);
        if (max > -1) {
            pos = frequencyList.indexOf(max);
            maxChanged = (maxFreqSpinner.getSelectedItemPosition() != pos);
            if (maxChanged) {
                maxFreqSpinner.setSelection(pos);
            }
        }
    }

    private void applyPossible(String data) {
        if (!isEmptyValue(data)) {
            // "0-3" stores 3 as the last CPU and "0" stores 0; any other number of parts stores
            // nothing.
            String fileData[] = data.split("-");
            if (fileData.length == 2) {
                settings.getLastCPU().put(Integer.parseInt(fileData[1]));
            } else if (fileData.length == 1) {
                settings.getLastCPU().put(Integer.parseInt(fileData[0]));
            }
        }
    }

    private void applyGovernor(String data) {
        if (isEmptyValue(data)) {
            governorSpinner.setEnabled(false);
        } else {
            // Stored before selecting, because selectStoredGovernor reads the choice back from
            // AppPrefs.
            settings.getScalingCPUGovernor().put(data);
            selectStoredGovernor();
        }
    }

    private void selectStoredGovernor() {
        int pos = governorAdapter.getPosition(settings.getScalingCPUGovernor().get());
        // Marked as a selection made by the code only when it moves the spinner, so the callback
        // that triggers is not sent back as a governor change.
        governorChanged = (governorSpinner.getSelectedItemPosition() != pos);
        if (governorChanged) {
            governorSpinner.setSelection(pos);
        }
    }

    private void applyAvailableGovernors(String data) {
        governorAdapter.clear();
        if (isEmptyValue(data)) {
            governorSpinner.setEnabled(false);
        } else {
            String[] governors = TextUtils.split(data, " ");
            for (String s : governors) {
                if (!TextUtils.isEmpty(s.trim())) {
                    governorAdapter.add(s);
                }
            }
            // The stored governor is selected again only if one was stored; if it is missing from
            // the new list, getPosition returns -1.
            if (!TextUtils.isEmpty(settings.getScalingCPUGovernor().get())) {
                selectStoredGovernor();
            }
        }
    }

    private boolean isEmptyValue(String data) {
        // "NOT_FOUND" is handled like an empty value, so both disable or skip the same way.
        return (TextUtils.isEmpty(data) || data.equals("NOT_FOUND"));
    }

    protected void onMaxFreqSelected(boolean selected, int position) {
        // The position check leaves out positions past the list, such as the "disabled" entry in
        // the screen-off spinner.
        if (selected && !maxChanged && position < frequencyList.size()) {
            // Stored at once: the read-back that follows rebuilds the lists from the stored
            // values, and a spinner moved away and back again sends no callback to clear its flag.
            settings.getScalingCPUMaxSpeed().put(frequencyList.get(position));
            setCpuValue(CpuSysfsNode.scaling_max_freq, frequencyList.get(position));
        }
        // Reset on every call, so a code-made selection suppresses exactly one callback.
        maxChanged = false;
    }

    protected void onMinFreqSelected(boolean selected, int position) {
        if (selected && !minChanged && position < frequencyList.size()) {
            settings.getScalingCPUMinSpeed().put(frequencyList.get(position));
            setCpuValue(CpuSysfsNode.scaling_min_freq, frequencyList.get(position));
        }
        minChanged = false;
    }

    protected void onScreenOffSelected(boolean selected, int position) {
        // Choosing "disabled" (position equal to the list size) writes nothing, and the flag is
        // still cleared.
        if (selected && !screenOffChanged && position < frequencyList.size()) {
            settings.getScalingCPUScreenOffMaxSpeed().put(frequencyList.get(position));
            setCpuValue(CpuSysfsNode.screen_off_max_freq, frequencyList.get(position));
        }
        screenOffChanged = false;
    }

    protected void onGovernorSelected(boolean selected, String governor) {
        // The governor goes out by name, and unlike the frequency writes it does not go through
        // setCpuValue.
        if (selected && !governorChanged) {
            settings.getScalingCPUGovernor().put(governor);
            ProgressBroadcaster.startProgress(getActivity());
            IntentReceiver.setCpuGovernor(getActivity(), CpuSysfsNode.scaling_governor, governor);
        }
        governorChanged = false;
    }

    public void setCpuValue(CpuSysfsNode node, int value) {
        // Progress starts before the write request; parseCpuInfo or handleReset stops it later.
        ProgressBroadcaster.startProgress(getActivity());
        IntentReceiver.setCpuSpeed(getActivity(), node, value);
    }
}
