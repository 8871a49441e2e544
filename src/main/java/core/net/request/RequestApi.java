package core.net.request;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.network.EventLogger;

/**
 * A request that a NetworkLayer sends: its URL, the set-up of the HTTP request, and a place in the
 * client's interceptor chain. An override of configRequest must call super; the invoke flag checks it.
 */
public abstract class RequestApi implements Interceptor {
    public EventLogger<?> networkLayer;
    private boolean invoked;

    public abstract HttpUrl getRequestUrl() throws IOException;

    /** The name of the module the request serves (its parser is told of it). */
    public abstract String getModuleName();

    /** Sets the HTTP method and body. */
    public abstract void configRequestBuilder(Request.Builder builder);

    /** Text added to the user agent; none by default. */
    public String insertUA() {
        return null;
    }

    /** Runs before the request is built. */
    public void preBuildBody() {
    }

    public void configRequest(Context context, Request.Builder builder) {
        invoked = true;
    }

    public void clearInvokeFlag() {
        invoked = false;
    }

    public void checkInvokeFlag() {
        if (!invoked) {
            throw new IllegalStateException(getClass().getName() + ".configRequest did not call super");
        }
    }

    public void setNetworkLayer(EventLogger<?> networkLayer) {
        this.networkLayer = networkLayer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
