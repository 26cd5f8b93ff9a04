/*
 * Crash reporting end to end: an uncaught exception handed to the app's default handler starts
 * OurCrashReportDialog, and pressing its OK button posts the report as a form to a local
 * CrashServer named by the gnfastcharge.crashReportUrl system property.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.IOException;
import java.util.Map;

import nz.org.cynorio.android.gnfastcharge.acra.OurCrashReportDialog;

import org.acra.ErrorReporter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CrashServer;

/**
 * ACRA ends the process (System.exit) once its crash dialog is opened; the shadow below keeps the
 * test JVM alive instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.acra", shadows = CrashReportTest.ShadowErrorReporter.class)
public class CrashReportTest {

    @Implements(ErrorReporter.class)
    public static class ShadowErrorReporter {
        @Implementation
        protected void endApplication(Thread thread, Throwable throwable) {
        }
    }

    private CrashServer server;

    @Before
    public void startServer() throws IOException {
        TestDevice.install();
        server = CrashServer.start();
        // Points the report post at this test's local server.
        System.setProperty("gnfastcharge.crashReportUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so later tests in the same JVM do not post to a stopped server.
        System.clearProperty("gnfastcharge.crashReportUrl");
    }

    @Test
    public void uncaughtExceptionOpensDialogAndOkPostsReport() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashExceptionHandler);
        // Called directly, so no thread dies; the handler must then start the dialog activity.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash under test"));

        Intent[] started = new Intent[1];
        // The array lets the lambda hand out the intent it took; getNextStartedActivity returns
        // each started intent once.
        assertTrue(TestDevice.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(OurCrashReportDialog.class.getName(), started[0].getComponent().getClassName());

        Robolectric.buildActivity(OurCrashReportDialog.class, started[0]).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crash_dialog_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(TestDevice.await(() -> server.reports().size() == 1));
        Map<String, String> report = server.reports().get(0);
        // The trace is sent as text starting with the exception's class and message; the full
        // trace is the failure message.
        assertTrue(report.get("STACK_TRACE"), report.get("STACK_TRACE").startsWith("java.lang.IllegalStateException: crash under test"));
        assertEquals("YOUR_ACRA_LOGIN", report.get(CrashServer.LOGIN));
    }
}
