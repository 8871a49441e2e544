package app.editor.main.edit.menu.contract;

import com.filter.camera.lite.model.PhotoItem;

/** What the editor's photo display page (EditFragment) reports to its host. */
public interface EditPresenter {
    /** The drag state of the page's drawer (DragLayout's state). */
    void setMode(int state);

    /** The drawer's scroll progress: its top, the touch y and the largest scrolled range. */
    void applyRange(int percent, float angle, int distanceDrag);

    /** The photo picked on the page. */
    void setCallback(PhotoItem item);
}
