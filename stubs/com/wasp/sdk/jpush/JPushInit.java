// Stands in for the outside push SDK's entry (no registry serves it): init keeps the app key and the callback
// is kept; nothing connects to a push server, so only a broadcast to JPushReceiver brings a push in.
package com.wasp.sdk.jpush;

public class JPushInit {
    private static final JPushInit INSTANCE = new JPushInit();
    String appKey;
    JPushCallback callback;

    public static JPushInit getInstance() {
        return INSTANCE;
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }

    public void registerJPushCallback(JPushCallback callback) {
        this.callback = callback;
    }
}
