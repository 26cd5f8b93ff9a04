/*
 * Adds each entry of a header map to an outgoing request, skipping any name the request already
 * has, so headers set on the request itself win.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

class HeaderInterceptor implements HttpRequestInterceptor {
    final HttpRequester owner;
    final Map headers;

    HeaderInterceptor(HttpRequester owner, Map headers) {
	this.owner = owner;
	this.headers = headers;
    }

    public void process(HttpRequest request, HttpContext context) {
	Iterator iterator = this.headers.keySet().iterator();
	while (iterator.hasNext()) {
	    String header = (String) iterator.next();
	    // Keys and values are cast to String, so a map with other types fails here with
	    // ClassCastException.
	    if (!request.containsHeader(header)) {
		request.addHeader(header, (String) this.headers.get(header));
	    }
	}
    }
}
