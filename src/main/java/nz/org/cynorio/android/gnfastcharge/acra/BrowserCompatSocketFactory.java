/*
 * Socket factory for https that forwards every call to the HttpClient library's default
 * SSLSocketFactory, after switching it to the browser-compatible hostname verifier. HttpRequester
 * registers it for the https scheme on port 443.
 */
package nz.org.cynorio.android.gnfastcharge.acra;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

/**
 * Implementing LayeredSocketFactory lets the connection manager both open new sockets and layer
 * TLS over a socket that is already connected.
 */
final class BrowserCompatSocketFactory implements LayeredSocketFactory {
    private final SSLSocketFactory delegate;

    public BrowserCompatSocketFactory() {
        // The browser-compatible hostname verifier is applied to the library's instance.
        this.delegate = SSLSocketFactory.getSocketFactory();
        this.delegate.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
        return this.delegate.connectSocket(sock, host, port, localAddress, localPort, params);
    }

    public Socket createSocket() throws IOException {
        return this.delegate.createSocket();
    }

    public boolean isSecure(Socket sock) {
        return this.delegate.isSecure(sock);
    }

    /**
     * Layers an SSL socket over an existing connection, such as a proxy tunnel; autoClose decides
     * whether closing the SSL socket also closes the one under it.
     */
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.delegate.createSocket(socket, host, port, autoClose);
    }

}
