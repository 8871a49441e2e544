package app.ui.main.widget.camera;

import app.client.base.core.camera.CameraFacade;

public final class EmptyStateCallback implements CameraFacade.StateCallback {
}
