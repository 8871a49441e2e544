package app.feature.core.editor.stat;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

/** Reports that a content card was seen on a page. */
public final class ExposureReporter {
    private ExposureReporter() {
    }

    public static void report(String contentId, String contentType, String kind, String key,
                              String position, String source, String page, String extra) {
        Bundle bundle = new Bundle();
        StatReporter.put(bundle, "content_id", contentId);
        StatReporter.put(bundle, "content_type", contentType);
        StatReporter.put(bundle, "kind", kind);
        StatReporter.put(bundle, "key", key);
        StatReporter.put(bundle, "position", position);
        StatReporter.put(bundle, "source", source);
        StatReporter.put(bundle, "page", page);
        StatReporter.put(bundle, "extra", extra);
        Api.sendEvent("content_exposure", 0, bundle);
    }
}
