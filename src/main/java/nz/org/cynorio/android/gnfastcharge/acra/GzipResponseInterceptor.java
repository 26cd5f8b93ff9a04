/*
 * Runs on each HTTP response and swaps a gzip-encoded entity for GzipEntityWrapper; every other
 * response passes through unchanged.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unwraps a gzip-encoded response body, the answer to the Accept-Encoding: gzip header that
 * HttpRequester sends.
 */
class GzipResponseInterceptor implements HttpResponseInterceptor {

    public void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        // A response with no body has nothing to unwrap.
        if (entity == null) {
            return;
        }
        Header encoding = entity.getContentEncoding();
        if (encoding != null) {
            // Content-Encoding may list several codings. The first one matching gzip, in any case,
            // wraps the entity once and stops the loop.
            for (HeaderElement element : encoding.getElements()) {
                if (element.getName().equalsIgnoreCase("gzip")) {
                    response.setEntity(new GzipEntityWrapper(entity));
                    return;
                }
            }
        }
    }
}
