package app.ui.main.widget.camera;

import android.view.View;

import com.bramerel.edit.free.view.CameraXView;

import app.core.common.util.StringDecoder;
import app.base.common.lib.camera.render.GlRenderer;
import kotlin.jvm.internal.Intrinsics;

public final class GridViewController implements GlRenderer.TransitionListener {
    public final CameraXView cameraView;

    public GridViewController(CameraXView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onDone() {
        CameraXView.getHandler(cameraView).removeMessages(1001);
        if (cameraView.getGridViewVisibility()) {
            View gridView = CameraXView.getGridViewOf(cameraView);
            if (gridView != null) {
                CameraXView cameraView2 = cameraView;
                gridView.post(() -> showGridView(cameraView2));
            }
        }
    }

    public static final void showGridView(CameraXView cameraView) {
        Intrinsics.checkNotNullParameter(cameraView, StringDecoder.decode(""));
        View gridView = CameraXView.getGridViewOf(cameraView);
        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
    }
}
