package app.network;

import android.os.SystemClock;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import jalrito.wslo.deassof.Api;
import app.core.env.net.NetworkUtils;

public class RequestMetrics {
    public static final Random RANDOM = new Random(System.currentTimeMillis());

    public static class PhaseTimings {
        public long startTime = SystemClock.elapsedRealtime();
        public long requestStartAt, requestDuration, requestEndAt, secureDuration, connectStartAt,
                secureStartAt, secureEndAt, requestSentAt, responseStartAt, responseDuration,
                responseEndAt, totalDuration, responseHeadersStartAt;

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setRequestStartAt(long requestStartAt) {
            this.requestStartAt = requestStartAt;
        }

        public void recordRequestSent(long requestSentAt, Request request) {
            this.requestSentAt = requestSentAt;
            this.requestDuration = requestSentAt - requestEndAt;
        }

        public void recordSecure(long start, long end) {
            this.secureStartAt = start;
            this.secureEndAt = end;
            this.secureDuration = end - connectStartAt;
        }
        public void setRequestEndAt(long requestEndAt) {
            this.requestEndAt = requestEndAt;
        }

        public void setConnectStartAt(long connectStartAt) {
            this.connectStartAt = connectStartAt;
        }
        public void recordResponseStart(long responseStartAt) {
            this.responseStartAt = responseStartAt;
            Math.max(this.secureEndAt, requestSentAt);
        }

        public void recordResponseHeaders(long headerStartAt, long headerEndAt) {
            this.responseHeadersStartAt = headerStartAt;
            this.responseEndAt = headerEndAt;
            this.totalDuration = headerEndAt - requestStartAt;
        }

        public void recordResponseEnd(Response response, long at) {
            this.responseDuration = at - responseStartAt;
            int code = response.code();
        }

        public void recordCallEnd(long at) {
        }

        @Override
        public String toString() {
            return describe(this);
        }
    }

    public static class ConnectionTimings {
        public InetSocketAddress address;
        public long dnsStartAt, dnsEndAt, connectStartAt, dnsDuration, connectDuration;

        public void setDnsStartAt(long startAt) {
            this.dnsStartAt = startAt;
        }
        public void recordConnectionAcquired(long at) {
            this.connectDuration = at - dnsStartAt;
        }
        public void recordConnectEnd(long at) {
            this.dnsDuration = at - connectStartAt;
        }

        public void setDnsEndAt(long at) {
            dnsEndAt = at;
        }

        public void recordConnectStart(long at, InetSocketAddress address, Proxy proxy) {
            this.connectStartAt = at;
            this.address = address;
        }


        public void recordConnectFailure(long at) {}

        @Override
        public String toString() {
            return describe(this);
        }
    }

    public static class Attempt {
        public final List<ConnectionTimings> connections = new ArrayList<>();
        public final List<PhaseTimings> responses = new ArrayList<>();
        public final byte networkCode = NetworkUtils.getNetworkCode(Api.getContext());

        public long startAt, duration;

        public ConnectionTimings newConnection() {
            ConnectionTimings t = new ConnectionTimings();
            connections.add(t);
            return t;
        }

        public PhaseTimings newResponse() {
            PhaseTimings t = new PhaseTimings();
            responses.add(t);
            return t;
        }


        public void recordEnd(long at) {
            this.duration = at - startAt;
        }

        public void setStartAt(long startAt) {
            this.startAt = startAt;
        }

        public String toString() {
            return describe(this);
        }
    }

    public final List<Attempt> attempts = new ArrayList<>();

    public final long id = RANDOM.nextLong();

    public long startAt, totalDuration;
    public IOException exception;
    public int responseCode;
    public HttpUrl url, finalUrl;

    public boolean finished;

    public RequestMetrics(boolean enabled) {
    }

    public void recordFailure(IOException e, Call call, long at) {
        totalDuration = at - startAt;
        exception = e;
    }

    public void recordStart(Call call, long at) {
        startAt = at;
        url = call.request().url();
    }

    public void recordFinished(Call call, long at) {
        totalDuration = at - startAt;
        finished = true;
    }

    public void recordResponse(Response response) {
        responseCode = response.code();
    }

    public Attempt newAttempt() {
        Attempt attempt = new Attempt();
        attempts.add(attempt);
        return attempt;
    }

    @Override
    public String toString() {
        return describe(this);
    }

    public static String describe(Object object) {
        if (object == null) return "null";
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('{');
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                sb.append(field.getName()).append('=').append(field.get(object)).append(", ");
            } catch (IllegalAccessException ignored) {
            }
        }
        return sb.append('}').toString();
    }
}
