package app.main.core.editor.ui.panel.template.listener;

import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

/**
 * Told when the user picks a template in a template list (the picker, the head list, the feed panel).
 */
public interface TemplateSelectListener {
    void onTemplateSelected(Sticker sticker);
}
