package stats.reporter;

import jalrito.wslo.deassof.Api;

/** Hands submitted values to the stats listener (Api.sendEvent) as events of their own name. */
public final class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    private StatsReporter() {
    }

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public void report(String value) {
        Api.sendEvent(value, 0, null);
    }
}
