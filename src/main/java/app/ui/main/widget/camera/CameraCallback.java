package app.ui.main.widget.camera;

import com.bramerel.edit.free.view.CameraXView;

import app.media.capture.lib.camera.AdCache;

public final class CameraCallback implements AdCache.FocusCallback {
    public final CameraXView cameraView;

    public CameraCallback(CameraXView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onFocusFailed() {
        if (cameraView.getInitCamera()) {
            CameraXView.finishInit(cameraView);
            cameraView.setInitCamera(false);
        }
        cameraView.openCamera();
    }

    @Override
    public void onFocusLocked() {
        cameraView.closeCamera();
    }
}
