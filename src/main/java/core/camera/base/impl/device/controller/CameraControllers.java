package core.camera.base.impl.device.controller;

import android.hardware.Camera;

public final class CameraControllers {
    private CameraControllers() {
    }

    /** An opened device camera. */
    public static class CameraController {
        public final Camera camera;

        public CameraController(Camera camera) {
            this.camera = camera;
        }
    }
}
