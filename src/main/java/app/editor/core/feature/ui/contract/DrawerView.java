/*
 * Contract for a scrolling drawer with scroll, offset and position setters, a fade to a Sticker
 * under a PageConfig, and a Sticker move with two int arguments.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;
import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public interface DrawerView extends DismissListener {
        void smoothScroll(int val1, float val2, int val3);

        void setOffset(int val);

        void fadeTo(Sticker sticker, PageConfig config);

        void moveItem(Sticker sticker, int val1, int val2);

        void setPosition(int val);

        void resetScroll();

        @Override
        void close();

        @Override
        void onHidden();
}
