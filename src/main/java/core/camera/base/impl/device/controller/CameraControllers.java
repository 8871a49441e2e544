package core.camera.base.impl.device.controller;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;

import app.base.common.util.support.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraControllers {
    private CameraControllers() {
    }

    /** An opened device camera. */
    public static class CameraController {
        public final Camera camera;
        public CameraPreviewHelper previewHelper;
        public Size optimalSize;
        public Size fullSize;
        /** Flash mode name last set by setFlashMode/setFlashModeOnly. */
        public String savedFlashMode;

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

        public void applyParameters(Camera.Parameters parameters, int retries) {
            setParameters(parameters, retries);
        }

        public void setDisplayOrientation(int degrees) {
            camera.setDisplayOrientation(degrees);
        }

        public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
            camera.takePicture(shutter, null, jpeg);
        }

        public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback callback) {
            camera.setAutoFocusMoveCallback(callback);
        }

        public void autoFocus(Camera.AutoFocusCallback callback) {
            camera.autoFocus(callback);
        }

        /** True when the camera focuses on request (auto focus mode). */
        public boolean supportsFocus() {
            List<String> modes = camera.getParameters().getSupportedFocusModes();
            return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        public void setFocusRect(Rect rect) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
            setParameters(parameters, 0);
        }

        public void setPreviewSize(Size size) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(size.getWidth(), size.getHeight());
            setParameters(parameters, 0);
        }

        public void setPictureSize(Size size) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureSize(size.getWidth(), size.getHeight());
            setParameters(parameters, 0);
        }

        public void setOnErrorListener(Camera.ErrorCallback callback) {
            camera.setErrorCallback(callback);
        }

        public void setPreviewHelper(CameraPreviewHelper helper) {
            previewHelper = helper;
        }

        public void setPreviewTexture(SurfaceTexture texture) {
            try {
                camera.setPreviewTexture(texture);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public void startPreview() {
            camera.startPreview();
        }

        public String getSavedFlashMode() {
            return savedFlashMode;
        }

        /** The settings of a photo taken now, for the photo-take event. */
        public Bundle getEventData() {
            Camera.Parameters parameters = camera.getParameters();
            Bundle data = new Bundle();
            data.putString("flash_mode_s", parameters.getFlashMode());
            Camera.Size size = parameters.getPictureSize();
            if (size != null) {
                data.putString("picture_size_s", size.width + "x" + size.height);
            }
            return data;
        }

        public void unlockCamera() {
            camera.unlock();
        }

        public List<Size> getSupportedPreviewSizes() {
            return toSizes(camera.getParameters().getSupportedPreviewSizes());
        }

        public List<Size> getSupportedPictureSizes() {
            return toSizes(camera.getParameters().getSupportedPictureSizes());
        }

        private static List<Size> toSizes(List<Camera.Size> cameraSizes) {
            List<Size> sizes = new ArrayList<>();
            if (cameraSizes != null) {
                for (Camera.Size size : cameraSizes) {
                    sizes.add(new Size(size.width, size.height));
                }
            }
            return sizes;
        }

        public void setOptimalSize(Size size) {
            optimalSize = size;
        }

        public void setFullSize(Size size) {
            fullSize = size;
        }

        /** Largest zoom ratio (1 = no zoom). */
        public float getMaxZoomValue() {
            Camera.Parameters parameters = camera.getParameters();
            List<Integer> ratios = parameters.getZoomRatios();
            if (!parameters.isZoomSupported() || ratios == null || ratios.isEmpty()) {
                return 1f;
            }
            return ratios.get(Math.min(parameters.getMaxZoom(), ratios.size() - 1)) / 100f;
        }

        /** Zooms to the largest step not above the ratio (1 = no zoom). */
        public void setFocusRatio(float ratio) {
            Camera.Parameters parameters = camera.getParameters();
            List<Integer> ratios = parameters.getZoomRatios();
            if (!parameters.isZoomSupported() || ratios == null) {
                return;
            }
            int zoom = 0;
            for (int i = 0; i < ratios.size() && i <= parameters.getMaxZoom(); i++) {
                if (ratios.get(i) <= ratio * 100) {
                    zoom = i;
                }
            }
            parameters.setZoom(zoom);
            setParameters(parameters, 0);
        }

        /** Flash positions as CameraSettings stores them: 0 auto, 1 off, 2 on, 3 torch. */
        public void setFlashMode(Camera.Parameters parameters, int position) {
            savedFlashMode = flashModeName(position);
            parameters.setFlashMode(savedFlashMode);
            setParameters(parameters, 0);
        }

        public void setFlashModeOnly(int position) {
            setFlashMode(camera.getParameters(), position);
        }

        private static String flashModeName(int position) {
            switch (position) {
                case 0: return Camera.Parameters.FLASH_MODE_AUTO;
                case 2: return Camera.Parameters.FLASH_MODE_ON;
                case 3: return Camera.Parameters.FLASH_MODE_TORCH;
                default: return Camera.Parameters.FLASH_MODE_OFF;
            }
        }
    }
}
