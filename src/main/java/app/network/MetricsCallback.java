package app.network;

public interface MetricsCallback {
    void onMetrics(RequestMetrics metrics);
}
