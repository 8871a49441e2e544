package sdk.stats.core.tracker.impl.event;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;

/**
 * A module's event tracker: each event goes to the stats reporter under the tracker's name, with
 * the event id and its parameters.
 */
public class Tracker {
    public final String name;
    public final boolean persistent;

    public Tracker(String name, boolean persistent) {
        this.name = name;
        this.persistent = persistent;
    }

    public void withExtras(int id, Bundle extras) {
        if (ReportUtils.reporter != null) {
            ReportUtils.reporter.logNamedEvent(name, id, extras == null ? new Bundle() : extras);
        }
    }

    /** A setting changed from one value to another. */
    public void trackStrings(String event, String from, String to) {
        Bundle data = new Bundle();
        data.putString("name_s", event);
        data.putString("from_s", from);
        data.putString("to_s", to);
        ReportUtils.sendNamedEvent(name, data);
    }

    public void trackFlags(String event, boolean from, boolean to) {
        Bundle data = new Bundle();
        data.putString("name_s", event);
        data.putBoolean("from_b", from);
        data.putBoolean("to_b", to);
        ReportUtils.sendNamedEvent(name, data);
    }

    public void trackValues(String event, int from, int to) {
        Bundle data = new Bundle();
        data.putString("name_s", event);
        data.putInt("from_l", from);
        data.putInt("to_l", to);
        ReportUtils.sendNamedEvent(name, data);
    }

    public static final class Builder {
        private final String name;
        private boolean persistent;

        public Builder(String name) {
            this.name = name;
        }

        public Builder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Tracker build() {
            return new Tracker(name, persistent);
        }
    }
}
