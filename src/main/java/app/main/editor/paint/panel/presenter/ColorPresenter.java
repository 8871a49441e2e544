package app.main.editor.paint.panel.presenter;

import app.main.editor.paint.drawing.Tools;

/**
 * What the colour panel drives: the stroke size, the paint colour picked, brush or eraser, and
 * show/close/confirm.
 */
public interface ColorPresenter {

    void show();

    void setSize(int size);

    /** The colour picked (an ARGB int from the panel's swatches). */
    void setAlpha(int color);

    void setMode(Tools.Mode mode);

    void startDragging();

    void stopDragging();

    void close();

    void confirm();
}
