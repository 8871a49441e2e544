package app.feature.core.editor.stat;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Reports page events of the editor result pages through Api; null fields are left out. */
public final class StatReporter {
    private StatReporter() {
    }

    public static void reportEvent(String name) {
        Api.sendEvent(name, 0, new Bundle());
    }

    public static void reportEvent(String name, String page, String type, String from, String brand,
                                   String source, String tag, String extra, String id) {
        Bundle bundle = new Bundle();
        put(bundle, "page", page);
        put(bundle, "type", type);
        put(bundle, "from", from);
        put(bundle, "brand", brand);
        put(bundle, "source", source);
        put(bundle, "tag", tag);
        put(bundle, "extra", extra);
        put(bundle, "id", id);
        Api.sendEvent(name, 0, bundle);
    }

    public static void reportPage(String page, String from, String type, String action) {
        Bundle bundle = new Bundle();
        put(bundle, "from", from);
        put(bundle, "type", type);
        put(bundle, "action", action);
        Api.sendEvent(page, 1, bundle);
    }

    static void put(Bundle bundle, String key, String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
