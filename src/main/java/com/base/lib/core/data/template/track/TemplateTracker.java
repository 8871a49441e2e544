package com.base.lib.core.data.template.track;

import app.feature.home.mine.content.model.ContentItem;

/** Opens the user's used templates (works) from the mine page and follows their clicks. */
public interface TemplateTracker {
    void openItem(ContentItem item, boolean fromGallery);

    void onTemplateClick(ContentItem template);

    final class Companion {
        private Companion() {
        }

        /** A click on a work opens its template again (fromGallery: the template, not the saved picture). */
        public static void trackTemplateClick(TemplateTracker tracker, ContentItem template) {
            tracker.openItem(template, true);
        }
    }
}
