/*
 * Static helpers over a ToolbarView; none of them reads the view, so every result is fixed.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;
import app.editor.photo.studio.layer.StickerFilter;
import app.media.common.material.remote.api.model.MaterialItem;

public final class ToolbarUtils {
    /**
     * Returns null for every view, so callers must handle a null StickerFilter.
     */
    public static StickerFilter getStickerFilter(ToolbarView view) {
        return null;
    }

    /**
     * Returns true for any view and item, without consulting ToolbarView.canHandle.
     */
    public static boolean canShowToolbar(ToolbarView view, MaterialItem item) {
        return true;
    }

    public static void hideAll(ToolbarView view) {
    }

    public static void showItem(ToolbarView view, int val, String title, PageConfig config) {
    }
}
