/*
 * Contract for a toolbar bound to a FilterInfo layout that sets a menu item from an int, title and
 * PageConfig, returns its StickerFilter menu, sets an icon resource, and hides, shows or clears.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;
import app.ui.operation.DismissListener;
import app.editor.photo.studio.layer.StickerFilter;
import app.media.common.material.remote.api.model.MaterialItem;
import app.media.image.effect.render.filter.FilterInfo;

public interface ToolbarView extends DismissListener {
        void bindLayout(FilterInfo filterInfo);

        void setMenuItem(int val, String title, PageConfig config);

        StickerFilter getMenu();

        void setIconRes(int val);

        void hide();

        void onShow();

        void clear();

        boolean canHandle(MaterialItem item);

}
