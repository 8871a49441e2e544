package app.ui.main.widget.camera;

import android.graphics.SurfaceTexture;

import com.bramerel.edit.free.view.CameraXView;

import soldenor.oflfjased.deassof.mimerel.fif.SurfaceListener;

public final class CameraSurfaceListener implements SurfaceListener {
    public final CameraXView cameraView;

    public CameraSurfaceListener(CameraXView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSurfaceUpdated(SurfaceTexture surface) {
        CameraXView.assignSurfaceTexture(cameraView, surface);
        if (surface == null || CameraXView.getCameraFacade(cameraView) != null) {
            return;
        }
        CameraXView.createCameraFacade(cameraView);
    }
}
