package adsdk.mediation.core.stats;

import java.util.ArrayList;
import java.util.List;

import sdk.tracking.internal.report.ActionBuilder;

/** The mediation's event stats: actions tracked before start are held, and sent once it starts. */
public final class StatsManager {
    static final String EVENT_NAME = "mediation_stats";
    private static final List<String> pending = new ArrayList<>();
    private static boolean started;

    private StatsManager() {
    }

    public static synchronized void start() {
        started = true;
        for (String action : pending) {
            send(action);
        }
        pending.clear();
    }

    public static synchronized void track(String action) {
        if (started) {
            send(action);
        } else {
            pending.add(action);
        }
    }

    private static void send(String action) {
        new ActionBuilder().setSound(EVENT_NAME).setAction(action).build().send();
    }
}
