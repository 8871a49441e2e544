package core.camera.base.impl.listener;

import base.edit.core.ui.guide.TouchGestureHandler;

/**
 * What the camera view passes on to its screen: the gestures it accepts, plus panel and scroll
 * events.
 */
public interface CameraEventListener extends TouchGestureHandler.Listener {
    void onPanelHidden();

    void onScroll(int x, int y);
}
