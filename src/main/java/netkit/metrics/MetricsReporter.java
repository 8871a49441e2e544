package netkit.metrics;

import app.network.MetricsCallback;
import app.network.RequestMetrics;

/** Hands the metrics of each finished call to the callback set. */
public final class MetricsReporter {
    private static volatile MetricsCallback callback;

    private MetricsReporter() {
    }

    public static void setCallback(MetricsCallback cb) {
        callback = cb;
    }

    public static void report(RequestMetrics metrics) {
        MetricsCallback cb = callback;
        if (cb != null) {
            cb.onMetrics(metrics);
        }
    }
}
