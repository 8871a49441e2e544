package core.camera.base.impl.device.controller;

import android.hardware.Camera;

import app.camera.sdk.core.capture.device.CameraException;
import core.camera.base.impl.device.controller.CameraControllers.CameraController;

/** Opens the device camera. */
public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** Opens the camera with this id; a failure to open it is thrown as CameraException. */
    public CameraController openCamera(int cameraId) throws CameraException {
        try {
            return new CameraController(Camera.open(cameraId));
        } catch (RuntimeException e) {
            throw new CameraException(e);
        }
    }
}
