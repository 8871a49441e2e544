package studio.beldarex.app.feature.ui.base;

/**
 * Reports the stickers a category tab showed on a page (ids joined by commas, and their count).
 */
public final class ExposureReporter {
    private ExposureReporter() {
    }

    /**
     * source: 1 when the drawer was opened from somewhere other than the page itself, else 0.
     */
    public static void report(String stickerIds, String page, int source, String count) {
        app.feature.core.editor.stat.ExposureReporter.report(stickerIds, "sticker", null, null, null,
                String.valueOf(source), page, count);
    }
}
