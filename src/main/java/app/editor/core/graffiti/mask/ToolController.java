package app.editor.core.graffiti.mask;

/** Told by MaskPaintView whether its history has a step to redo (onEnabled) and to undo (onDisabled). */
public interface ToolController {
    void onEnabled(boolean canRedo);

    void onDisabled(boolean canUndo);
}
