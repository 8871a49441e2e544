/*
 * Contract for a view that returns its selected Sticker, takes a Sticker and a TemplateDetail
 * section, and is told of onShow and the more-button tap.
 */
package app.editor.core.feature.ui.contract;

import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.core.editor.ui.panel.template.TemplateDetail;

public interface SelectionView extends DismissListener {
        Sticker getSelection();

        void setSticker(Sticker sticker);

        void attachSection(TemplateDetail item);

        void onShow();

        /** The page's "more" button was tapped. */
        void onMoreClicked();
}
