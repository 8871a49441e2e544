package app.client.common.network.http;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Sends the wrapped body and tells the listener the bytes written so far and the total. */
public final class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final Function2<Long, Long, Unit> listener;

    public ProgressRequestBody(RequestBody body, Function2<Long, Long, Unit> listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long sent;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                sent += byteCount;
                listener.invoke(sent, total);
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
