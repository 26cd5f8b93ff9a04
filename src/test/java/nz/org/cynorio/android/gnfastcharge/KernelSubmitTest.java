/*
 * Robolectric tests of the kernel-submission form ActivitySubmitKernel_ against a local
 * KernelServer named by the gnfastcharge.submitUrl system property. A good submission sends the
 * typed name and URL with the device's Build values and kernel version, shows a toast, stores the
 * kernel as submitted and disables the main menu's submit item. Bad input shows field errors and
 * sends nothing, and a failed request keeps the form open and stores nothing.
 */
package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import nz.org.cynorio.android.gnfastcharge.activities.ActivitySubmitKernel_;
import nz.org.cynorio.android.gnfastcharge.activities.GNFastChargeActivity_;
import nz.org.cynorio.android.gnfastcharge.gson.GsonKernelSubmission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.KernelServer;

@RunWith(RobolectricTestRunner.class)
public class KernelSubmitTest {

    private KernelServer server;

    @Before
    public void startServer() throws IOException {
        TestDevice.install();
        server = KernelServer.start();
        // Set in @Before and cleared in @After; serverErrorKeepsTheFormOpen points it at a port
        // that never answers.
        System.setProperty("gnfastcharge.submitUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("gnfastcharge.submitUrl");
    }

    private ActivitySubmitKernel_ open(Intent intent) {
        return Robolectric.buildActivity(ActivitySubmitKernel_.class, intent).setup().get();
    }

    private void submit(ActivitySubmitKernel_ form, String name, String url) {
        ((EditText) form.findViewById(R.id.editTextKernelName)).setText(name);
        ((EditText) form.findViewById(R.id.editTextURL)).setText(url);
        form.findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void goodSubmissionReachesServerAndDisablesMenuItem() {
        // The form is opened from the intent the menu click started; main is paused so that
        // resuming it at the end shows the menu as it stands after the submission.
        ActivityController<GNFastChargeActivity_> main = Robolectric.buildActivity(GNFastChargeActivity_.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.itemSubmitKernel);
        main.pause();
        ActivitySubmitKernel_ form = open(shadowOf(main.get()).getNextStartedActivity());
        String kernel = System.getProperty("os.version");
        // The form shows the running kernel's os.version, which is also what is sent and stored.
        assertEquals(kernel, ((TextView) form.findViewById(R.id.textViewKernel)).getText().toString());

        submit(form, "Test kernel", "http://kernels.example/test.zip");
        assertTrue(TestDevice.await(form::isFinishing));

        GsonKernelSubmission sent = server.submissions().get(0);
        assertEquals("Test kernel", sent.KernelName);
        assertEquals("http://kernels.example/test.zip", sent.URL);
        assertEquals(Build.BRAND, sent.Brand);
        assertEquals(Build.MODEL, sent.Model);
        assertEquals(Build.VERSION.RELEASE, sent.AndroidVersion);
        assertEquals(Build.DISPLAY, sent.Rom);
        assertEquals(kernel, sent.Kernel);
        assertEquals("Kernel Test kernel was submitted.", ShadowToast.getTextOfLatestToast());
        assertEquals(kernel, new AppPrefs(form).getKernelSubmitted().get());

        main.resume();
        Toolbar toolbar = (Toolbar) main.get().findViewById(R.id.toolbar);
        // After the resume the submit item is disabled, since this kernel has been submitted.
        assertFalse(toolbar.getMenu().findItem(R.id.itemSubmitKernel).isEnabled());
    }

    @Test
    public void emptyNameAndBadUrlShowTheirErrorsAndSendNothing() throws InterruptedException {
        ActivitySubmitKernel_ form = open(ActivitySubmitKernel_.intent(RuntimeEnvironment.getApplication()).get());
        EditText name = (EditText) form.findViewById(R.id.editTextKernelName);
        EditText url = (EditText) form.findViewById(R.id.editTextURL);
        assertEquals("http://", url.getText().toString());

        // A name of one space counts as empty.
        submit(form, " ", "http://kernels.example/test.zip");
        assertEquals(form.getString(R.string.error_kernel_name), name.getError().toString());
        submit(form, "Test kernel", "http://");
        assertEquals(form.getString(R.string.error_kernel_url), url.getError().toString());
        submit(form, "Test kernel", "kernels.example/test.zip");
        // Without a scheme the error shown is the URL parser's own message.
        assertEquals("no protocol: kernels.example/test.zip", url.getError().toString());

        // Gives any background request time to start and runs pending main-thread work before
        // requests are counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.requests());
        assertFalse(form.isFinishing());
    }

    @Test
    public void serverErrorKeepsTheFormOpen() throws IOException {
        ActivitySubmitKernel_ form = open(ActivitySubmitKernel_.intent(RuntimeEnvironment.getApplication()).get());
        // a server that takes the request and has not answered yet
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("gnfastcharge.submitUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            submit(form, "Test kernel", "http://kernels.example/test.zip");
            shadowOf(Looper.getMainLooper()).idle();
            // OK stays disabled while the request is pending, so the form cannot be sent twice.
            assertFalse(form.findViewById(R.id.ok_button).isEnabled());
        }
        // closed unanswered: the request fails
        assertTrue(TestDevice.await(() -> ShadowToast.getLatestToast() != null));

        // After the failure toast the form is still open with OK enabled again, and the submitted
        // kernel stays unset.
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.ok_button).isEnabled());
        assertEquals("", new AppPrefs(form).getKernelSubmitted().get());
    }
}
