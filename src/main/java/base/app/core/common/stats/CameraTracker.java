/*
 * Static wrappers around one analytics tracker named "Camera", each forwarding its arguments
 * unchanged to the matching tracker call for extras, strings, flags or values.
 */
package base.app.core.common.stats;

import android.os.Bundle;

import sdk.stats.core.Stats;
import sdk.stats.core.tracker.impl.event.Tracker;

public class CameraTracker {
    /**
     * Created during class initialization, so any static method here can use it without a null
     * check.
     */
    public static Tracker cameraTracker = Stats.tracker("Camera");

    public static void sendWithExtras(int id, Bundle bundle) {
        cameraTracker.withExtras(id, bundle);
    }

    public static void sendStrings(String callbackName, String quoteParam, String codeSnippet) {
        cameraTracker.trackStrings(callbackName, quoteParam, codeSnippet);
    }

    public static void sendFlag(String dimensionName, boolean firstFlag, boolean secondFlag) {
        cameraTracker.trackFlags(dimensionName, firstFlag, secondFlag);
    }

    public static void setCameraValue(String name, int level, int decimalPlaces) {
        cameraTracker.trackValues(name, level, decimalPlaces);
    }

}
