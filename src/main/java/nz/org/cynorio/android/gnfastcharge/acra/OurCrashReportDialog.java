package nz.org.cynorio.android.gnfastcharge.acra;

import org.acra.CrashReportDialog;

/**
 * The crash dialog ACRA opens in DIALOG mode (reportDialogClass in CrashAppWrapper). It shows the
 * title, icon, text, comment and e-mail prompts configured there; OK sends the report through the
 * report sender, Cancel deletes it.
 */
public class OurCrashReportDialog extends CrashReportDialog {
}
