package app.editor.main.ui.edit.panel;

import app.base.page.PageConfig;
import app.editor.core.feature.ui.contract.AnimatedView;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * A cutout page step driven by a sticker drag panel: AnimatedView (what the panel calls) under the
 * cutout page's names. The panel's mode arrives as setOffset, a picked sticker as onSelected, and
 * its confirm button hides the step like a close (onHidden).
 */
public interface AnimatedStep extends AnimatedView {
    void setOffset(int offset);

    void onSelected(Sticker item);

    @Override
    void animateTo(Sticker item, PageConfig fragment);

    @Override
    default void setDuration(int val) {
        setOffset(val);
    }

    @Override
    default void setSticker(Sticker sticker) {
        onSelected(sticker);
    }

    @Override
    default void apply() {
        onHidden();
    }
}
