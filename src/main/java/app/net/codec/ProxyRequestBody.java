package app.net.codec;

import android.annotation.SuppressLint;

import app.net.request.RequestContent;

import app.io.lfwoliwl_2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressLint("LongLogTag")
public class ProxyRequestBody extends RequestBody {

    public final RequestContent delegate;

    public ProxyRequestBody(RequestContent delegate) {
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
    public void writeTo(lfwoliwl_2 sink) throws IOException {
        delegate.writeTo(sink);
    }
}
