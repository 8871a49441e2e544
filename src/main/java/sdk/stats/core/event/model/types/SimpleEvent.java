package sdk.stats.core.event.model.types;

import android.os.Bundle;
import android.text.TextUtils;

import lib.util.core.text.Strings;
import sdk.stats.core.config.EventPriority;
import tasks.executor.BusinessExecutors;
import stats.reporter.StatsReporter;

public class SimpleEvent extends ParamEvent {

    public SimpleEvent(String eventName, int eventType, boolean realtime, boolean instant) {
        super(eventName, eventType, realtime, instant);
    }

    public static SimpleEvent create(String eventName, boolean realtime, boolean instant) {
        return createEvent(eventName, realtime, instant);
    }



    public static SimpleEvent createDefault() {
        return createEvent(Strings.decode(""), false, true);
    }



    public static SimpleEvent createEvent(String eventName, boolean realtime, boolean instant) {
        if (TextUtils.isEmpty(eventName)) {
            throw new IllegalArgumentException(Strings.decode(""));
        }
        return new SimpleEvent(eventName, EventPriority.NORMAL.ordinal(), realtime, instant);
    }

    public static SimpleEvent createSimple(String eventName) {
        return createEvent(eventName, false, true);
    }

    /**
     * Reports the value on the submit queue unless it is empty or one of the excluded values.
     */
    public void submit(final String value) {
        if (value != null && !"".equals(value) && !Strings.decode("").equals(value) && !Strings.decode("").equals(value)) {
            BusinessExecutors.submitQueue.execute(new Runnable() {
                @Override
                public void run() {
                    StatsReporter.getInstance().report(value);
                }
            });
        }
    }

    public TrackedEvent toTrackedEvent() {
        return new TrackedEvent(this.eventName, this.eventType, this.realtime, this.instant);
    }

    public SimpleEvent withExtras(int code, Bundle args) {
        sendEvent(code, args, 0, Strings.decode(""), Strings.decode(""));
        return this;
    }

    public SimpleEvent withCode(int eventType) {
        sendEvent(eventType, (Bundle) null, 0, Strings.decode(""), Strings.decode(""));
        return this;
    }

    public static class Builder {
        public String eventName = Strings.decode("");
        public boolean persistent = false;

        public Builder(String eventName) {
            this.eventName = eventName;
        }

        public Builder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public SimpleEvent build() {
            return SimpleEvent.create(this.eventName, this.persistent, true);
        }
    }


}
