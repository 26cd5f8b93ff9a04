/*
 * Pre-fills the target auth state of a request with a basic scheme and the credentials stored
 * under AuthScope.ANY, so authentication is sent on the first attempt. HttpRequester sets or
 * clears those credentials on its shared client and then installs a new instance of this
 * interceptor on every call.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

// Sets up basic authentication preemptively from the stored credentials.
class AuthInterceptor implements HttpRequestInterceptor {
    final HttpRequester owner;
    
    AuthInterceptor(HttpRequester owner) {
      this.owner = owner;
    }

    public void process(HttpRequest request, HttpContext context) throws HttpException {
      AuthState state = (AuthState)context.getAttribute("http.auth.target-scope");
      // Only fills the state when no scheme is set yet, so a scheme already chosen for this
      // context is kept.
      if(state.getAuthScheme() == null) {
	BasicScheme authScheme = new BasicScheme();
	CredentialsProvider credsProvider = (CredentialsProvider)context.getAttribute("http.auth.credentials-provider");
	Credentials creds = credsProvider.getCredentials(AuthScope.ANY);
	// With no credentials under AuthScope.ANY, the request fails with an HttpException.
	if(creds == null) {
	  throw new HttpException();
	} else {
	  state.setAuthScope(AuthScope.ANY);
	  state.setAuthScheme(authScheme);
	  state.setCredentials(creds);
	}
      }
    }
  }
