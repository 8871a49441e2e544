package app.ui.main.widget.camera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bramerel.edit.free.view.CameraXView;

import app.screen.util.StatusBarHelper;

public final class ViewportHeightFunction extends Lambda implements Function0 {
    public final CameraXView cameraView;

    public ViewportHeightFunction(CameraXView cameraView) {
        super(0);
        this.cameraView = cameraView;
    }

    public final int computeHeight() {
        return CameraXView.getContainerView(cameraView).getHeight() - StatusBarHelper.getStatusBarHeight(cameraView.getContext());
    }

    @Override
    public Object invoke() {
        return computeHeight();
    }
}
