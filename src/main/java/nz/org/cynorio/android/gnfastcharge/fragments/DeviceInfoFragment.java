/*
 * Fills three text views with the device brand and model, the ROM version and the kernel version;
 * populate needs all three views and deviceInfo to be set first.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import nz.org.cynorio.android.gnfastcharge.util.BaseHelper;

public class DeviceInfoFragment extends Fragment {
    TextView deviceText;

    TextView romText;

    TextView kernelText;

    BaseHelper deviceInfo;

    void populate() {
        deviceText.setText(Build.BRAND + " - " + Build.MODEL);
        romText.setText(deviceInfo.getRomVersion());
        kernelText.setText(deviceInfo.getKernelVersion());
    }
}
