package core.camera.base.impl.device.controller;

import android.hardware.Camera;

import java.io.IOException;

public final class CameraControllers {
    private CameraControllers() {
    }

    /** An opened device camera. */
    public static class CameraController {
        public final Camera camera;

        public CameraController(Camera camera) {
            this.camera = camera;
        }

        public Camera.Parameters getParameters() {
            return camera.getParameters();
        }

        /** Applies the parameters, trying again up to retries more times when the device refuses them. */
        public void setParameters(Camera.Parameters parameters, int retries) {
            for (int attempt = 0; ; attempt++) {
                try {
                    camera.setParameters(parameters);
                    return;
                } catch (RuntimeException e) {
                    if (attempt >= retries) {
                        throw e;
                    }
                }
            }
        }

        public void setPreviewCallback(Camera.PreviewCallback callback) {
            camera.setPreviewCallback(callback);
        }

        public void stopPreview() {
            camera.stopPreview();
        }

        public void reconnect() throws IOException {
            camera.reconnect();
        }

        public void release() {
            camera.release();
        }
    }
}
