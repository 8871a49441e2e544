package sdk.ads.core.stats;

import java.util.ArrayList;
import java.util.List;

import app.main.base.common.BannerAdapter2;

/** One cloud-log event of the ad mediation: its name, its tag and the values set on it, sent to the app's event reporting. */
public final class LogEventBuilder {
    private String name;
    private final List<Object> values = new ArrayList<>();

    public void setSound(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        values.add(tag);
    }

    public void setTitle(String title) {
        values.add(title);
    }

    public void setUrl(String url) {
        values.add(url);
    }

    public void setAdPositionId(String adPositionId) {
        values.add(adPositionId);
    }

    public void setAction(String action) {
        values.add(action);
    }

    public void setCount(int count) {
        values.add(count);
    }

    public void setDuration(int duration) {
        values.add(duration);
    }

    public Event build() {
        List<Object> fields = new ArrayList<>();
        fields.add(name);
        fields.addAll(values);
        return new Event(fields.toArray());
    }

    public static final class Event {
        private final Object[] fields;

        Event(Object[] fields) {
            this.fields = fields;
        }

        public void send() {
            BannerAdapter2.logEvent(fields);
        }
    }
}
