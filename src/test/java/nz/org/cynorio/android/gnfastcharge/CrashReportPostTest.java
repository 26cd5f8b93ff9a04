package nz.org.cynorio.android.gnfastcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Collections;

import nz.org.cynorio.android.gnfastcharge.acra.HttpRequester;

import org.junit.Test;

import standin.CrashServer;

/**
 * The crash report's form post on its own; ACRA can be set up only once per test class, so this
 * stays apart from CrashReportTest.
 */
public class CrashReportPostTest {

    @Test
    public void aPostWithoutCredentialsDoesNotSendTheLastOnes() throws IOException {
        CrashServer server = CrashServer.start();
        try {
            HttpRequester requester = new HttpRequester();
            requester.postForm(server.url(), "first", "secret", null, Collections.singletonMap("STACK_TRACE", "one"));
            try {
                requester.postForm(server.url(), null, null, null, Collections.singletonMap("STACK_TRACE", "two"));
                fail();
            } catch (IOException expected) {
                // no credentials of its own: refused before it is sent
            }
            assertEquals(1, server.reports().size());
        } finally {
            server.stop();
        }
    }
}
