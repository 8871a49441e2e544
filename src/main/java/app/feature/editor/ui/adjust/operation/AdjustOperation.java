package app.feature.editor.ui.adjust.operation;

import app.feature.editor.ui.adjust.model.AdjustParams;
import app.ui.operation.DismissListener;

/**
 * The adjust operation of the photo being edited (ParamEditorPanel's operation): its values,
 * refresh before the panel reads them, and close / apply from the panel's buttons.
 */
public interface AdjustOperation extends DismissListener {
    AdjustParams getParams();

    void setParams(AdjustParams params);

    void refresh();
}
