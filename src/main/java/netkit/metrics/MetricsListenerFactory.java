package netkit.metrics;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

import app.network.RequestMetrics;

/** Records the timings of each call into a RequestMetrics and reports it when the call ends. */
public class MetricsListenerFactory implements EventListener.Factory {
    private final boolean enabled;

    public MetricsListenerFactory(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public EventListener create(Call call) {
        RequestMetrics metrics = new RequestMetrics(enabled);
        RequestMetrics.Attempt attempt = metrics.newAttempt();
        return new EventListener() {
            RequestMetrics.ConnectionTimings connection;
            RequestMetrics.PhaseTimings response;

            @Override
            public void callStart(Call call) {
                long now = SystemClock.elapsedRealtime();
                metrics.recordStart(call, now);
                attempt.setStartAt(now);
            }

            @Override
            public void dnsStart(Call call, String domainName) {
                connection = attempt.newConnection();
                connection.setDnsStartAt(SystemClock.elapsedRealtime());
            }

            @Override
            public void dnsEnd(Call call, String domainName, java.util.List<java.net.InetAddress> list) {
                if (connection != null) {
                    connection.setDnsEndAt(SystemClock.elapsedRealtime());
                }
            }

            @Override
            public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
                if (connection == null) {
                    connection = attempt.newConnection();
                }
                connection.recordConnectStart(SystemClock.elapsedRealtime(), address, proxy);
            }

            @Override
            public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
                connection.recordConnectEnd(SystemClock.elapsedRealtime());
            }

            @Override
            public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
                connection.recordConnectFailure(SystemClock.elapsedRealtime());
            }

            @Override
            public void requestHeadersStart(Call call) {
                response = attempt.newResponse();
                response.setRequestStartAt(SystemClock.elapsedRealtime());
            }

            @Override
            public void responseHeadersStart(Call call) {
                if (response != null) {
                    response.recordResponseStart(SystemClock.elapsedRealtime());
                }
            }

            @Override
            public void responseHeadersEnd(Call call, Response r) {
                metrics.recordResponse(r);
            }

            @Override
            public void callEnd(Call call) {
                long now = SystemClock.elapsedRealtime();
                attempt.recordEnd(now);
                metrics.recordFinished(call, now);
                MetricsReporter.report(metrics);
            }

            @Override
            public void callFailed(Call call, IOException e) {
                long now = SystemClock.elapsedRealtime();
                attempt.recordEnd(now);
                metrics.recordFailure(e, call, now);
                MetricsReporter.report(metrics);
            }
        };
    }
}
