/*
 * Sends a JSON string, encoded as UTF-8 bytes, through the shared NetworkClient and passes the
 * returned response to a listener within the same call. The Companion lazily creates the single
 * instance kept in the static field that the static getInstance and setInstance read and write.
 */
package app.editor.base.common.feature.store.helper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.editor.base.common.network.NetworkClient;

public final class WebHelper {
    public static WebHelper instance;
    public static final Companion companion = new Companion();

    // Posts the JSON body and passes the response, or null without a client, to the listener.
    public final void post(String url, String requestJson, NetworkClient.Listener listener, int timeout) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestJson, "requestJson");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The client may be absent; the listener then receives null, so listeners have to handle a
        // null response.
        NetworkClient client = NetworkClient.getInstance();
        NetworkClient.Response response = null;
        if (client != null) {
            byte[] bytes = requestJson.getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // The timeout is passed to the client unchanged.
            response = client.request(url, bytes, timeout);
        }
        // The listener runs on the calling thread only after request has returned, so post does
        // not return before the response is handled.
        listener.onResult(response);
    }

    public static final class Companion {
        public Companion() {
        }

        // Lazily creates the shared instance with double-checked locking.
        public final WebHelper getInstance() {
            WebHelper webHelper;
            // The unlocked check skips the lock once an instance exists; the check repeated under
            // the lock keeps two racing threads from each creating a helper.
            if (WebHelper.getInstance() == null) {
                synchronized (this) {
                    webHelper = WebHelper.getInstance();
                    if (webHelper == null) {
                        Companion companionRef = WebHelper.companion;
                        webHelper = new WebHelper();
                        WebHelper.setInstance(webHelper);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            // The field is read again after the block; checkNotNull throws if it is null at this
            // point.
            webHelper = WebHelper.getInstance();
            Intrinsics.checkNotNull(webHelper);
            return webHelper;
        }
    }

    public static final WebHelper getInstance() {
        return instance;
    }

    public static final void setInstance(WebHelper helper) {
        instance = helper;
    }
}
