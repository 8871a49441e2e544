package app.core.common.util.camera.listener;

/**
 * Told when the camera preview's size changes and when a change is done.
 */
public interface ChangeListener {
    void onChangeDone();

    void onSizeChanged(int width, int height);
}
