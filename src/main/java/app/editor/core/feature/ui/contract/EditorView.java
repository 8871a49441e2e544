/*
 * Contract for a view that attaches a ProviderResult as its editor, clears it, takes
 * ColorAdjustParams through setRenderer and returns them through getEditRendererBean.
 */
package app.editor.core.feature.ui.contract;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.ui.operation.DismissListener;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

public interface EditorView extends DismissListener {
        void attachEditor(ProviderResult result);

        void clearEditor();

        void setRenderer(ColorAdjustParams bean);

        ColorAdjustParams getEditRendererBean();

}
