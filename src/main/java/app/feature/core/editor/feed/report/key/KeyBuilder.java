package app.feature.core.editor.feed.report.key;

import app.common.core.model.material.ExposureItem;

/** Builds the report key of a feed card: its content type and content id. */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    public static String buildKey(ExposureItem item) {
        return item.contentType + "_" + item.contentId;
    }
}
