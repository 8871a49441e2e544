package app.ui.common.camera.view.topsheet;

/**
 * Callbacks from the top sheet to its host, one for each element action.
 */
public interface TopSheetListener {

    void onClose();

    void onFilterOpened();

    void onFlashChanged(boolean enabled, int value);

    void onMoreOpened();

    void setGridVisible(boolean visible);

    void setFlashMode(int mode);

    void setFlipEnabled(boolean enabled);

    void setRatioIndex(int index);

    void setTimerMode(int mode);

    void onCameraSwitched();
}
