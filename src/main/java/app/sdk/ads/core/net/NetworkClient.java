package app.sdk.ads.core.net;

/**
 * Clock of ad requests: the time a request is made.
 */
public final class NetworkClient {
    public static final NetworkClient INSTANCE = new NetworkClient();

    private NetworkClient() {
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
