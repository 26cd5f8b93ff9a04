/*
 * Sends form posts through one static DefaultHttpClient that every instance shares. The static
 * block builds that client once: HTTP/1.1 with UTF-8, redirects followed even when circular, a
 * 30-second connect timeout, a thread-safe connection manager over http and https, a
 * GzipResponseInterceptor and the 302-following StatusRedirectHandler. postForm passes to
 * sendRequest, which reinstalls the header interceptor, the auth interceptor and the credentials
 * on the shared client before executeRequest runs the request. These per-call settings therefore
 * stay in shared state until the next call replaces them.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class HttpRequester {
    public static final DefaultHttpClient client;

    static {
        HttpParams params = new BasicHttpParams();
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8"); //$NON-NLS-1$
        params.setParameter(ClientPNames.HANDLE_REDIRECTS, true);
        params.setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
        params.setParameter("compatibility", true); //$NON-NLS-1$
        params.setParameter(CoreProtocolPNames.USER_AGENT,"Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/534.13 (KHTML, like Gecko) Chrome/9.0.597.94 Safari/534.13");
        // The connect timeout is in milliseconds: 30000 is 30 seconds.
        params.setParameter("http.connection.timeout", 30000); //$NON-NLS-1$
        params.setParameter("http.connection.stalecheck", true); //$NON-NLS-1$
        // A value of -1 turns off the limits on the number of response headers and on the length
        // of a header line.
        params.setParameter("http.connection.max-header-count", -1); //$NON-NLS-1$
        params.setParameter("http.connection.max-line-length", -1); //$NON-NLS-1$

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // https goes through BrowserCompatSocketFactory on port 443, and plain http goes out on
        // port 80.
        registry.register(new Scheme("https", new BrowserCompatSocketFactory(), 443));

        // The pooled, thread-safe manager lets the single static client serve calls from more than
        // one thread.
        ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(params, registry);

        client = new DefaultHttpClient(connectionManager, params);
        client.addResponseInterceptor(new GzipResponseInterceptor());
        client.setRedirectHandler(new StatusRedirectHandler());
    }

    /**
     * BasicResponseHandler returns the body of a 2xx response as a String and throws
     * HttpResponseException for a status of 300 or above.
     */
    private final ResponseHandler<String> responseHandler = new BasicResponseHandler();

    /**
     * Posts formParams url-encoded as UTF-8. Caller headers override the defaults, and user and
     * password are sent as credentials only when both are non-null. Returns the response body as
     * text.
     */
    public String postForm(String url, String user, String password, Map<String, String> headers, Map<String, String> formParams) throws IOException {
        return sendRequest("application/x-www-form-urlencoded", url, user, password, headers, formParams, 1);
    }

    // method: 1 = POST, 2 = GET
    private String sendRequest(String contentType, String url, String user, String password, Map<String, String> headers, Map<String, String> formParams, int method) throws IOException {
        // The defaults go in first so the putAll that follows replaces them on the same key: a
        // caller Accept-Language of "de" wins over "en". Keys are compared case-sensitively, so
        // "accept-language" would be added as a second entry.
        Map<String, String> allHeaders = new HashMap<String, String>();
        if (!allHeaders.containsKey("Accept-Language")) {
            allHeaders.put("Accept-Language", "en");
        }
        if (!allHeaders.containsKey("Accept-Encoding")) {
            allHeaders.put("Accept-Encoding", "gzip");
        }
        if (headers != null && headers.size() > 0) {
            allHeaders.putAll(headers);
        }
        // For a POST, Content-Type is put last, so it overrides any Content-Type the caller
        // passed.
        if (method == 1) {
            allHeaders.put("Content-Type", contentType);
        }
        // The previous call's headers, credentials and auth interceptor are dropped first, so each
        // request carries only its own.
        client.removeRequestInterceptorByClass(HeaderInterceptor.class);
        if (allHeaders.size() > 0) {
            client.addRequestInterceptor(new HeaderInterceptor(this, allHeaders));
        }
        // Credentials are stored under AuthScope.ANY on the shared client until the next call.
        // Both user and password must be non-null.
        client.getCredentialsProvider().clear();
        if (user != null && password != null) {
            client.getCredentialsProvider().setCredentials(AuthScope.ANY,
        	    new UsernamePasswordCredentials(user, password));
        }
        client.removeRequestInterceptorByClass(AuthInterceptor.class);
        // Index 0 puts this interceptor ahead of the client's other request interceptors, so the
        // auth state is filled before the interceptors that read it run.
        client.addRequestInterceptor(new AuthInterceptor(this), 0);
        
        HttpRequestBase request = null;
        if (method==1) {
            HttpPost postRequest = new HttpPost(url);
            request = postRequest;
            // params stays null when formParams is null or empty; then no entity is set and the
            // POST has no body.
            List<NameValuePair> params = null;
            if (formParams != null && formParams.size() > 0) {
                params = new ArrayList<NameValuePair>();
                for (final Iterator<Entry<String, String>> iterator = formParams.entrySet().iterator(); iterator.hasNext();) {
                    final Map.Entry<String, String> entry = iterator.next();
                    params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
            }
            if (params != null) {
        	try {
        	    postRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        	} catch (UnsupportedEncodingException e) {
        	    // UTF-8 is a charset the platform must support, so this branch only turns the
        	    // checked exception into an unchecked one.
        	    throw new RuntimeException("Error peforming HTTP request: " + e.getMessage(), e);
        	}
            }
        }
        else if (method==2) {
            request = new HttpGet(url);
        }
        
        return executeRequest(request);
    }
    
    /**
     * Synchronized on this instance, so calls through one HttpRequester run one at a time; other
     * instances can still use the static client at the same time.
     */
    private synchronized String executeRequest(HttpRequestBase request) throws IOException {
        return client.execute(request, responseHandler);
    }
}
