package base.stats.core.store;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The last answer of each stats server url (its HTTP code, 0 where none came) and when it came. */
public final class RequestLog {
    private RequestLog() {
    }

    public static void recordEvent(int httpCode, String url) {
        Api.getContext().getSharedPreferences("stats_requests", Context.MODE_PRIVATE).edit()
                .putInt(url, httpCode).putLong(url + "#time", System.currentTimeMillis()).apply();
    }
}
