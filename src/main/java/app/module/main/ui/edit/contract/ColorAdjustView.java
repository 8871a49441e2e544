/*
 * Contract for a color-adjust view that holds ColorAdjustParams, takes a ProviderResult listener,
 * and is told of confirm, detach and dismiss.
 */
package app.module.main.ui.edit.contract;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.ui.operation.DismissListener;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

public interface ColorAdjustView extends DismissListener {
    void onDetach();

    ColorAdjustParams getEditRendererBean();

    void setEditRendererBean(ColorAdjustParams rendererBean);

    void setListener(ProviderResult listener);

    void onConfirm();
}
