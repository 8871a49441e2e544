package app.studio.core.feature.edit.tab;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * What the photo page's adjust tab reports: an item opened (onOpen, onItemSelected, onCollapse), its
 * values moved (onParamsChanged), then kept (onConfirm) or dropped (close).
 */
public interface AdjustPanelListener {
    void onConfirm();

    void onParamsChanged(ColorAdjustParams params);

    void close();

    void onItemSelected(ProviderResult result);

    void onOpen();

    ColorAdjustParams getEditRendererBean();

    void onCollapse();
}
