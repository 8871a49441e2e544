package core.net.request;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request to one server url (getServerUrl, or requestUrl where a subclass adds to it); by default it posts
 * itself as the body (contentType, writeTo). configRequest(Request.Builder) is its set-up hook.
 */
public abstract class BaseRequest extends RequestApi {

    /** The name of the module that sends it, for its logs. */
    public abstract String getModuleName();

    public abstract String getServerUrl();

    public String requestUrl() throws IOException {
        return getServerUrl();
    }

    @Override
    public HttpUrl getRequestUrl() throws IOException {
        String url = requestUrl();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("no server url: " + url);
        }
        return httpUrl;
    }

    public MediaType contentType() {
        return null;
    }

    public void writeTo(BufferedSink sink) throws IOException {
    }

    /** The body's length in bytes; -1 where it is not known before it is written. */
    public long contentLength() {
        return -1;
    }

    @Override
    public void configRequestBuilder(Request.Builder builder) {
        builder.post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return BaseRequest.this.contentType();
            }

            @Override
            public long contentLength() {
                return BaseRequest.this.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BaseRequest.this.writeTo(sink);
            }
        });
    }

    @Override
    public void configRequest(Context context, Request.Builder builder) {
        super.configRequest(context, builder);
        configRequest(builder);
    }

    public void configRequest(Request.Builder builder) {
    }
}
