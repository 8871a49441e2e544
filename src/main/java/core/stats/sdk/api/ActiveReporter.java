package core.stats.sdk.api;

import jalrito.wslo.deassof.Api;

/** Reports that the user was active (the home came to the front). */
public final class ActiveReporter {
    private ActiveReporter() {
    }

    public static void report() {
        Api.sendEvent("user_active", 0, null);
    }
}
