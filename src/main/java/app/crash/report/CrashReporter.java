package app.crash.report;

/** Crash reporting of the app; keeps whether it was set up. */
public final class CrashReporter {
    private static boolean initialized;

    private CrashReporter() {
    }

    public static void init() {
        initialized = true;
    }
}
