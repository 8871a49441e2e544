/*
 * Callbacks a top-sheet host implements to react to its controls: closing, filter, flash, grid,
 * ratio, continuous shooting, camera switching and the more panel.
 */
package app.ui.common.camera.view.topsheet;

public interface TopSheetListener {

    void onClose();

    void onFilterClicked();

    void onFlashChanged(boolean enabled);

    void onMoreOpened();

    void setGridVisible(boolean visible);

    void setFlashMode(int mode);

    void onMoreClicked(boolean active, int height);

    void setRatioIndex(int index);

    void onContinueShootChanged(int mode);

    void onCameraSwitched();
}
