package app.ui.main.widget.camera;

import app.core.common.util.camera.listener.ChangeListener;

public final class NoOpChangeListener implements ChangeListener {
    @Override 
    public void onChangeDone() {
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }
}
