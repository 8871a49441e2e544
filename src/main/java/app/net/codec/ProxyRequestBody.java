/*
 * Wraps another RequestBody and forwards its content length, content type and body writing
 * unchanged, so it can stand in wherever a RequestBody is expected while the wrapped body stays
 * reachable through delegate.
 */
package app.net.codec;

import android.annotation.SuppressLint;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

@SuppressLint("LongLogTag")
public class ProxyRequestBody extends RequestBody {

    public final RequestBody delegate;

    public ProxyRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
