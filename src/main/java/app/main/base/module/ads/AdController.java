package app.main.base.module.ads;

import jalrito.wslo.deassof.Api;

/**
 * Ad statistics of the pick and save flows, sent through Api.
 */
public final class AdController {
    private AdController() {
    }

    public static void logStat(String event) {
        Api.sendEvent(event, 0, null);
    }
}
