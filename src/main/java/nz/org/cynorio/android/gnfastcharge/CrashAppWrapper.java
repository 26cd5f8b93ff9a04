/*
 * Application subclass that sets up crash reporting, the in-app billing connection and analytics
 * at process start, and exposes itself and its Checkout. The billing objects are built in field
 * initializers, before onCreate runs, while crash reporting, the billing connect call and the
 * tracker start inside onCreate. The static instance is set only once onCreate begins, so
 * getInstance returns null before that.
 */
package nz.org.cynorio.android.gnfastcharge;

import android.app.Application;

import com.c.a.a;

import java.util.Arrays;

import nz.org.cynorio.android.gnfastcharge.acra.CrashReportSender;
import nz.org.cynorio.android.gnfastcharge.acra.OurCrashReportDialog;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Products;
import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * DIALOG mode makes a crash report wait for the user to confirm it in the custom dialog class,
 * which prompts for a comment and an email. ACRA reads its settings from the named preferences
 * file, and only the listed fields go into a report.
 */
@ReportsCrashes(
		mode = ReportingInteractionMode.DIALOG, 
		resDialogOkToast = R.string.crash_dialog_ok_toast,
        formUri = "https://crashreports.example/acrareport",
        formUriBasicAuthLogin = "YOUR_ACRA_LOGIN",
        formUriBasicAuthPassword = "YOUR_ACRA_PASSWORD",
        resDialogText = R.string.crash_dialog_text,
        reportDialogClass = OurCrashReportDialog.class,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogTitle = R.string.crash_dialog_title,
        resDialogCommentPrompt = R.string.crash_dialog_comment_prompt, 
        resDialogEmailPrompt = R.string.crash_dialog_email_prompt,
        sharedPreferencesName = "nz.org.cynorio.android.gnfastcharge_preferences",
	       customReportContent = 
	              { 
	                  ReportField.APP_VERSION_CODE, 
	                  ReportField.APP_VERSION_NAME,
	                  ReportField.ANDROID_VERSION, 
	                  ReportField.PACKAGE_NAME, 
	                  ReportField.FILE_PATH, 
	                  ReportField.PHONE_MODEL,
	                  ReportField.BRAND, 
	                  ReportField.PRODUCT, 
	                  ReportField.BUILD, 
	                  ReportField.TOTAL_MEM_SIZE,
	                  ReportField.AVAILABLE_MEM_SIZE,
	                  ReportField.CUSTOM_DATA,
	                  ReportField.STACK_TRACE,
	                  ReportField.INITIAL_CONFIGURATION,
	                  ReportField.CRASH_CONFIGURATION,
	                  ReportField.DISPLAY,
	                  ReportField.USER_COMMENT,
	                  ReportField.USER_APP_START_DATE,
	                  ReportField.USER_CRASH_DATE,
	                  ReportField.DUMPSYS_MEMINFO,
	                  ReportField.DROPBOX,
	                  ReportField.LOGCAT,
	                  ReportField.EVENTSLOG,
	                  ReportField.RADIOLOG,
	                  ReportField.USER_EMAIL,
	                  ReportField.DEVICE_ID,
	                  ReportField.INSTALLATION_ID,
	                  ReportField.DEVICE_FEATURES,
	                  ReportField.IS_SILENT,
	                  ReportField.SHARED_PREFERENCES,
	                  ReportField.REPORT_ID,
	                  ReportField.ENVIRONMENT,
	                  ReportField.SETTINGS_SYSTEM,
	                  ReportField.SETTINGS_SECURE,
	                  ReportField.THREAD_DETAILS
	})
public class CrashAppWrapper extends Application {
	
    private static CrashAppWrapper instance;
    
	// One product group of type inapp holding a single SKU; it is static, so every instance shares
	// it.
	private static final Products inAppProducts = Products.create()
		    .add("inapp", Arrays.asList("nz.org.cynorio.android.gnfastcharge.unlock_premium"));
	
	// Built in a field initializer with this, before onCreate. It must stay declared above
	// billingProcessor, because field initializers run in source order and Checkout.forApplication
	// needs it non-null.
	final Billing billingHelper = new Billing(this, new CrashReportSenderFactory(this));
	
    private final Checkout billingProcessor = Checkout.forApplication(billingHelper, inAppProducts);

    static public CrashAppWrapper getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set first so that code run later in onCreate can already reach the application through
        // getInstance.
        instance = this;
        
        a.a(this);
        
        // Any exception from this crash-reporting setup is caught and dropped, so the billing
        // connection and analytics below still start.
        try
		{
			ACRA.init(this);
			ACRA.getErrorReporter().setReportSender(
					new CrashReportSender(
							this));

			// Read after ACRA.init, so the handler captured is whatever is installed at that
			// point; it is handed to CrashExceptionHandler as the previous handler.
			Thread.UncaughtExceptionHandler defaultHandler = Thread
					.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(
					this, defaultHandler));
		}
		catch (Exception e)
		{

		}
        billingHelper.connect();

		TrackerSingleton.getInstance(this).initialize();
		com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).setAppOptOut(false);
        super.onCreate();
    }

    public Checkout getBillingProcessor() {
        return billingProcessor;
    }

}
