package photo.tools.operation;

import app.edit.feature.filter.panel.model.ColorAdjustParams;

/**
 * What a tool edits on the picture (the camera edit page registers one per adjust id): the
 * current colour values, a change to preview, and the end of an edit (onReset, which records it).
 */
public interface ToolOperation {
    void onReset();

    void applyEffect(ColorAdjustParams params);

    ColorAdjustParams getEditRendererBean();

    void close();

    void onShow();

    void initRenderer();
}
