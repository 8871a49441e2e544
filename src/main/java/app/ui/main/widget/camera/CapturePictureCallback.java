package app.ui.main.widget.camera;

import android.widget.FrameLayout;

import com.bramerel.edit.free.view.CameraXView;

import app.core.common.util.StringDecoder;
import app.media.capture.lib.camera.AdCache;
import kotlin.jvm.internal.Intrinsics;

import renriria.LoadingView2;

public final class CapturePictureCallback implements AdCache.PictureCallback {
    public final CameraXView cameraView;

    public CapturePictureCallback(CameraXView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onShutter() {
        FrameLayout loadingView = CameraXView.getLoadingView(cameraView);
        if (loadingView != null) {
            CameraXView cameraView2 = cameraView;
            loadingView.post(() -> showLoadingView(cameraView2));
        }
    }

    @Override
    public void onPictureTaken(byte[] data) {
        CameraXView.runProcessPhoto(cameraView, data);
    }

    public static final void showLoadingView(CameraXView cameraView) {
        Intrinsics.checkNotNullParameter(cameraView, StringDecoder.decode(""));
        LoadingView2 loadingView = CameraXView.getLoadingView(cameraView);
        if (loadingView != null) {
            loadingView.show();
        }
    }
}
