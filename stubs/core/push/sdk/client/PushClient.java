// Stands in for the push SDK's client (no registry serves it): init and handler registration are
// kept, but nothing connects, so no push message ever arrives.
package core.push.sdk.client;

import core.push.sdk.client.notify.DefaultHandler;

public final class PushClient {

    private static String serverUrl;
    private static DefaultHandler handler;

    private PushClient() {
    }

    public static void init(int appId, int appKey, int channel, String url) {
        serverUrl = url;
    }

    public static void registerHandler(DefaultHandler pushHandler) {
        handler = pushHandler;
    }
}
