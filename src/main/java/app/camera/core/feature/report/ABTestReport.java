package app.camera.core.feature.report;

import jalrito.wslo.deassof.Api;

/**
 * A/B test events; each is sent as an action event through Api. The Kotlin default-argument form
 * (mask, marker) is the one the callers use; only the event name is sent.
 */
public final class ABTestReport {
    private ABTestReport() {
    }

    public static void trackEvent(String name, String a1, String a2, String a3, String a4, String a5, String a6,
                                  String a7, String a8, String a9, String a10, int mask, Object marker) {
        Api.sendEvent(name, 1, null);
    }
}
