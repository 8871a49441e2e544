package sdk.stats.core.internal;

import android.os.Bundle;

import sdk.stats.core.Stats;
import sdk.stats.core.tracker.impl.event.Tracker;
import stats.reporter.StatsReporter;

import shared.text.core.codec.StringDecoder;

/** The stats module's own events: its counters and its error codes, through its tracker. */
final class StatsEvents {
    /** The id of a request's timings event. */
    private static final int REQUEST_EVENT = 2;
    private static Tracker tracker;

    static synchronized Tracker getTracker() {
        if (tracker == null) tracker = Stats.tracker(StringDecoder.decode(""));
        return tracker;
    }

    /** An error code of the stats module (as the analytics events' code event). */
    static void sendCodeEvent(int code) {
        Bundle extras = new Bundle();
        extras.putInt(StringDecoder.decode(""), code);
        getTracker().withExtras(67253109, extras);
    }

    /**
     * A finished HTTP request's timings (the net layer's metrics) as an event of the stats module; the stats uploads' own
     * requests are not reported, as each would bring another upload.
     */
    static void reportRequest(String requestId, String url, byte network, int attempts, long connectTime, long dnsTime,
                              long elapsed, long latency, String reused, String error, long sendTime, long tlsTime,
                              long sslTime, long downloadTime, long responseTime, long waitTime, String statusCode,
                              String query, String finalUrl) {
        AppInfoWrapper session = StatsReporter.getInstance().getSession();
        if (session == null || url.startsWith(session.getServerUrl())) return;
        Bundle extras = new Bundle();
        extras.putString("request_id", requestId);
        extras.putString("url", url);
        extras.putByte("network", network);
        extras.putInt("attempts", attempts);
        extras.putLong("connect_time", connectTime);
        extras.putLong("dns_time", dnsTime);
        extras.putLong("elapsed", elapsed);
        extras.putLong("latency", latency);
        extras.putString("reused", reused);
        extras.putString("error", error);
        extras.putLong("send_time", sendTime);
        extras.putLong("tls_time", tlsTime);
        extras.putLong("ssl_time", sslTime);
        extras.putLong("download_time", downloadTime);
        extras.putLong("response_time", responseTime);
        extras.putLong("wait_time", waitTime);
        extras.putString("status", statusCode);
        extras.putString("query", query);
        extras.putString("final_url", finalUrl);
        getTracker().withExtras(REQUEST_EVENT, extras);
    }

    private StatsEvents() {
    }
}
