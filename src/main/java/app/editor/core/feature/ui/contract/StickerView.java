/*
 * DismissListener contract taking a Sticker, redeclaring the inherited onHidden and adding onShow.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public interface StickerView extends DismissListener {
        void setSticker(Sticker sticker);

        @Override
        void onHidden();

        void onShow();
}
