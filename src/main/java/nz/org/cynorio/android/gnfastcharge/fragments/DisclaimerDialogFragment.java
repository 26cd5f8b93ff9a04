/*
 * Shows an HTML asset in a dialog until the user ticks "don't show again". That choice is kept in
 * default shared preferences, under "DONT_SHOW_DISCLAMER" followed by the asset name. showIfNeeded
 * decides whether to show and records the asset in a static field that every instance reads. The
 * static instance lets dismissIfShown close the dialog from outside, and onDestroy clears it.
 */
package nz.org.cynorio.android.gnfastcharge.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import nz.org.cynorio.android.gnfastcharge.R;

public class DisclaimerDialogFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Either the dialog just shown or one found under the tag; dismissIfShown does nothing once
     * onDestroy has cleared it.
     */
    protected static DialogFragment instance;
    /**
     * Static, so the latest showIfNeeded call decides which asset each instance loads and which
     * preference key its checkbox writes.
     */
    private static String assetName;
    private FragmentActivity activity;

    public static void showIfNeeded(FragmentActivity activity, String asset) {
        // Stored before the hidden check, so it changes even when no dialog is shown.
        assetName = asset;
        if (!isDisclaimerHidden(activity, assetName)) {
            // A dialog already under this tag is adopted instead of adding a second one.
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("fragment_dialog_disclamer");
            if (prev != null) {
                instance = (DialogFragment) prev;
            } else {
                instance = new DisclaimerDialogFragment();
                try {
                    instance.show(activity.getSupportFragmentManager(), "fragment_dialog_disclamer");
                } catch (Exception ex) {

                }
            }
        }
    }

    public static void dismissIfShown() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    static boolean isDisclaimerHidden(Context context, String assetName) {
        // Asset "a.html" gives key "DONT_SHOW_DISCLAMERa.html"; the false default means the dialog
        // shows until the box is ticked.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("DONT_SHOW_DISCLAMER" + assetName, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so onCheckedChanged has a Context for the preferences.
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_dialog_disclamer, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webView1);
        Button okButton = (Button) view.findViewById(R.id.ok_button);
        CheckBox dontShowMeAgain = (CheckBox) view.findViewById(R.id.check_dontshowagain);
        // The stored flag is set before the listener is attached, so this initial setChecked
        // writes nothing back.
        dontShowMeAgain.setChecked(isDisclaimerHidden(activity, assetName));
        dontShowMeAgain.setOnCheckedChangeListener(this);
        okButton.setOnClickListener(this);
        webView.loadUrl("file:///android_asset/" + assetName);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.info_title);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // OK only closes the dialog; the preference changes only through the checkbox.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Written on every tick or untick; apply in finally commits the editor even if put throws.
        try {
            editor.putBoolean("DONT_SHOW_DISCLAMER" + assetName, isChecked);
        } finally {
            editor.apply();
        }
    }
}
