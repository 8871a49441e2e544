package app.ui.main.widget.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bramerel.edit.free.view.CameraXView;

import app.core.common.util.StringDecoder;
import app.base.common.lib.camera.render.GlRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class CameraHandler extends Handler {
    public final CameraXView cameraView;

    public CameraHandler(CameraXView cameraView, Looper looper) {
        super(looper);
        this.cameraView = cameraView;
    }

    @Override
    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        super.handleMessage(message);
        switch (message.what) {
            case 1001:
                // draws a frame and schedules the next one in 16 ms
                GlRenderer frameRenderer = CameraXView.getRenderer(cameraView);
                if (frameRenderer != null) {
                    frameRenderer.drawFrame();
                }
                sendEmptyMessageDelayed(1001, 16L);
                return;
            case 1002:
                cameraView.closeCamera();
                cameraView.openCamera();
                return;
            case 1004:
                CameraXView.resetCaptureState(cameraView);
                CameraXView.runReleaseCamera(cameraView);
                return;
        }
    }
}
