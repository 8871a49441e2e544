package sdk.tracking.internal.report;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;

/**
 * Builds one tracking action; send() reports it as a named event (the sound is its name).
 */
public class ActionBuilder {
    public final Bundle data = new Bundle();
    public String sound;

    public ActionBuilder setSound(String sound) {
        this.sound = sound;
        return this;
    }

    public ActionBuilder setTitle(String title) {
        data.putString("title", title);
        return this;
    }

    public ActionBuilder setCategory(String category) {
        data.putString("category", category);
        return this;
    }

    public ActionBuilder setTag(String tag) {
        data.putString("tag", tag);
        return this;
    }

    public ActionBuilder setAction(String action) {
        data.putString("action", action);
        return this;
    }

    public ActionBuilder setLabel(String label) {
        data.putString("label", label);
        return this;
    }

    public ActionBuilder setUrl(String url) {
        data.putString("url", url);
        return this;
    }

    public ActionBuilder setCount(Integer count) {
        if (count != null) {
            data.putInt("count", count);
        }
        return this;
    }

    public ActionBuilder setDuration(int duration) {
        data.putInt("duration", duration);
        return this;
    }

    public Action build() {
        return new Action(sound, data);
    }

    /** A built action. */
    public static class Action {
        public final String name;
        public final Bundle data;

        public Action(String name, Bundle data) {
            this.name = name;
            this.data = data;
        }

        public void send() {
            ReportUtils.sendNamedEvent(name, data);
        }

        public void log() {
            send();
        }
    }
}
