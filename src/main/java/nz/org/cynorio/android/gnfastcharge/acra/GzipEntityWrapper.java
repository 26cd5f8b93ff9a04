package nz.org.cynorio.android.gnfastcharge.acra;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Decompresses a gzip response body as it is read.
 */
class GzipEntityWrapper extends HttpEntityWrapper {

    private InputStream content;

    public GzipEntityWrapper(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() {
        try {
            // The GZIPInputStream, which reads the gzip header at once, is opened on the first call
            // only: the client reads the body and then consumes the rest through the same stream. A
            // body that is not gzip fails here, and the IOException propagates unchecked.
            if (content == null) {
                content = new GZIPInputStream(wrappedEntity.getContent());
            }
            return content;
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
        throw (T)ex;
    }

    @Override
    public long getContentLength() {
        // -1 means the length is unknown, because the decompressed size differs from the wrapped
        // entity's length.
        return -1;
    }

}
