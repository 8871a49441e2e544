package app.main.editor.paint.panel.presenter;

import android.graphics.Bitmap;

import app.main.editor.paint.drawing.Tools;

/**
 * What the brush panel drives: the picture being painted (the panel blurs it for its first
 * brush), the stroke size, brush or eraser, the brush pattern picked, and close/confirm.
 */
public interface BrushPresenter {

    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);

    void setSize(int size);

    void setMode(Tools.Mode mode);

    /** The brush pattern picked in the row; null clears it. */
    void setPreview(Bitmap pattern);

    void startDragging();

    void stopDragging();

    void close();

    void confirm();
}
