package jalrito.wslo.deassof.sajajailo;

import jalrito.wslo.deassof.Api;

/** Privacy dialog events, sent through Api: 1 dismissed, 2 agreed, 3 refused. */
public final class EventLogger {
    private static final String EVENT = "privacy_dialog";

    private EventLogger() {
    }

    public static void logEventOne() {
        Api.sendEvent(EVENT, 1, null);
    }

    public static void logEventTwo() {
        Api.sendEvent(EVENT, 2, null);
    }

    public static void logEventThree() {
        Api.sendEvent(EVENT, 3, null);
    }
}
