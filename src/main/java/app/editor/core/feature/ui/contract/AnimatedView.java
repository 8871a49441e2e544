/*
 * Contract for a view given a duration, animation values, a visibility value, and a Sticker to
 * show or animate to under a PageConfig.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;
import app.ui.operation.DismissListener;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

public interface AnimatedView extends DismissListener {
    void setDuration(int val);

    void animate(int val1, float val2, int val3);

    void setVisibility(int val);

    void setSticker(Sticker sticker);

    void animateTo(Sticker sticker, PageConfig config);
}
