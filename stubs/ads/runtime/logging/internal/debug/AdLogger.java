// Stands in for the ad mediation SDK's debug log switch: it keeps whether the SDK may log.
package ads.runtime.logging.internal.debug;

public final class AdLogger {
    public static final Companion Companion = new Companion();
    static boolean enabled;

    private AdLogger() {
    }

    public static final class Companion {
        public void setEnabled(boolean enabled) {
            AdLogger.enabled = enabled;
        }
    }
}
