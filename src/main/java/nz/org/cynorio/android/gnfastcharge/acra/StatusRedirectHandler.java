/*
 * Decides which responses HttpRequester's shared client follows as redirects, widening the default
 * rule by one status code.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

// Also follows 302 responses that the default handler declines.
final class StatusRedirectHandler extends DefaultRedirectHandler {

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        boolean redirect = super.isRedirectRequested(response, context);
        // Only a refusal from the default handler is reconsidered: HTTP_MOVED_TEMP (302) turns it
        // into true and every other code stays false. The default handler refuses, for example, a
        // 302 received for a POST.
        if (!redirect) {
            int responseCode = response.getStatusLine().getStatusCode();
            switch (responseCode) {
	    case HttpURLConnection.HTTP_MOVED_TEMP:
        	redirect = true;
        	break;
            default:
        	redirect = false;
            }
        }
        return redirect;
    }

}
