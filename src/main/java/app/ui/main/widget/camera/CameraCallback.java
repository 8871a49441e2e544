package app.ui.main.widget.camera;

import com.bramerel.edit.free.view.CameraXView;

import app.client.base.core.camera.CameraFacade;

public final class CameraCallback implements CameraFacade.ErrorCallback {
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
    public void onCameraError() {
        cameraView.closeCamera();
    }
}
