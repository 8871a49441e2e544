/*
 * Provides a static entry point that accepts a NativeAdController impression listener.
 */
package app.client.core.ads.manager;

import app.client.core.ads.manager.NativeAdController.ImpressionListener;

public final class AdHelper {

    public static void registerListener(ImpressionListener callback) {

    }
}
