package app.core.common.stats;

import sdk.tracking.internal.report.ActionBuilder;

/** One statistics event of the app's configs: call names it, the setters add its fields; build().send() reports it. */
public class StatsEvent extends ActionBuilder {

    public StatsEvent call(String name) {
        setSound(name);
        return this;
    }

    public StatsEvent setColor(String color) {
        data.putString("color", color);
        return this;
    }

    public StatsEvent setText(String text) {
        data.putString("text", text);
        return this;
    }

    public StatsEvent setValue(String value) {
        data.putString("value", value);
        return this;
    }
}
