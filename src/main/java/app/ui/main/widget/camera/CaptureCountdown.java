package app.ui.main.widget.camera;

import android.view.View;
import android.widget.TextView;

import com.bramerel.edit.free.view.CameraXView;

import app.media.capture.lib.camera.AdCache;

public final class CaptureCountdown implements Runnable {
    public final CameraXView cameraView;

    public CaptureCountdown(CameraXView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void run() {
        // counts down in one-second steps, then takes the picture
        if (CameraXView.getCaptureDelay(cameraView) > 0) {
            cameraView.setKeepScreenOn(true);
            TextView hintView = CameraXView.getHintView(cameraView);
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
            TextView hintView2 = CameraXView.getHintView(cameraView);
            if (hintView2 != null) {
                hintView2.setText(String.valueOf(CameraXView.getCaptureDelay(cameraView) / 1000));
            }
            CameraXView.getHandler(cameraView).postDelayed(this, 1000L);
            CameraXView.setCaptureDelay(cameraView, CameraXView.getCaptureDelay(cameraView) - 1000);
            return;
        }
        TextView hintView3 = CameraXView.getHintView(cameraView);
        if (hintView3 != null) {
            hintView3.setVisibility(View.GONE);
        }
        CameraXView.assignBusy(cameraView, true);
        AdCache cameraFacade = CameraXView.getCameraFacade(cameraView);
        if (cameraFacade != null) {
            cameraFacade.takePicture(cameraView.getCapturePictureListener());
        }
        cameraView.setKeepScreenOn(false);
    }
}
