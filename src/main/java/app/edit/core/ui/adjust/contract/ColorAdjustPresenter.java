/*
 * Presenter contract for color adjustment: provides and applies ColorAdjustParams, prepares the
 * renderer and signals effect changes.
 */
package app.edit.core.ui.adjust.contract;

import app.edit.feature.filter.panel.model.ColorAdjustParams;

public interface ColorAdjustPresenter extends app.base.mvp.BasePresenter {
    void notifyEffectChanged();

    ColorAdjustParams getEditRendererBean();

    void applyEffect(ColorAdjustParams params);

    void initRenderer();
}
