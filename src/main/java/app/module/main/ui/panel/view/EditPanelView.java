package app.module.main.ui.panel.view;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * The host of an edit panel presenter (TabPagePresenter): close and the action button, the panel's
 * category once shown, and the sticker the user picked.
 */
public interface EditPanelView {
    void close();

    void onActionClick();

    void onPanelShown(int category);

    void applySticker(Sticker sticker);
}
