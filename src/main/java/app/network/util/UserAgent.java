package app.network.util;

import android.content.Context;

public final class UserAgent {
    private UserAgent() {
    }

    /** The system's HTTP user agent. */
    public static String getUserAgent(Context context) {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
