package app.media.capture.lib.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The Camera2 side of AdCache: opens a camera2 device on the camera thread, runs its preview on the
 * view's texture and takes JPEG shots through an ImageReader. Like CameraController, an opened camera
 * is reported as onFocusLocked and then onFocusFailed.
 */
public class Camera2Controller {
    public final CameraManager cameraManager;
    public final Handler handler;
    public AdCache.FocusCallback callback;
    public AdCache.PictureCallback pictureCallback;
    public CameraDevice device;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequest;
    public SurfaceTexture previewTexture;
    public Point previewSize;
    public ImageReader imageReader;
    public boolean flashEnabled;
    public boolean mirrored;

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            device = camera;
            if (callback != null) {
                callback.onFocusLocked();
                callback.onFocusFailed();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            camera.close();
            device = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            onDisconnected(camera);
        }
    };

    public Camera2Controller(Context context, HandlerThread thread) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        handler = new Handler(thread.getLooper());
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void setCallback(AdCache.FocusCallback callback) {
        this.callback = callback;
    }

    public void setPreviewSize(Point size) {
        previewSize = size;
    }

    // A new JPEG size needs a new session, made by the next startPreview.
    public void setPictureSize(Point size) {
        closeSession();
        if (imageReader != null) {
            imageReader.close();
        }
        imageReader = ImageReader.newInstance(size.x, size.y, ImageFormat.JPEG, 2);
        imageReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            image.close();
            if (pictureCallback != null) {
                pictureCallback.onPictureTaken(data);
            }
        }, handler);
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        previewTexture = texture;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        if (previewRequest != null) {
            previewRequest.set(CaptureRequest.FLASH_MODE, enabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            repeatPreview();
        }
    }

    public void openCamera2(String cameraId, CameraCharacteristics characteristics) {
        releaseCamera();
        try {
            cameraManager.openCamera(cameraId, stateCallback, handler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // No camera of that id, or no permission: nothing opens.
        }
    }

    public void startPreview() {
        if (captureSession != null) {
            repeatPreview();
            return;
        }
        if (device == null || previewTexture == null || previewSize == null) {
            return;
        }
        previewTexture.setDefaultBufferSize(previewSize.x, previewSize.y);
        Surface surface = new Surface(previewTexture);
        List<Surface> outputs = new ArrayList<>();
        outputs.add(surface);
        if (imageReader != null) {
            outputs.add(imageReader.getSurface());
        }
        try {
            previewRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequest.addTarget(surface);
            previewRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewRequest.set(CaptureRequest.FLASH_MODE, flashEnabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    repeatPreview();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    captureSession = null;
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            previewRequest = null;
        }
    }

    public final void repeatPreview() {
        if (captureSession == null) {
            return;
        }
        try {
            captureSession.setRepeatingRequest(previewRequest.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            captureSession = null;
        }
    }

    public void pausePreview() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (CameraAccessException | IllegalStateException e) {
                captureSession = null;
            }
        }
    }

    public void triggerAutoFocus() {
        if (captureSession == null) {
            return;
        }
        previewRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            captureSession.capture(previewRequest.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            captureSession = null;
        }
        previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    }

    // Turns a touch in the shown area into a focus and metering region of the sensor, a tenth of its size.
    public void focusAt(int x, int y, Rect shownArea, CameraCharacteristics characteristics) {
        if (shownArea == null || shownArea.isEmpty() || characteristics == null || previewRequest == null) {
            return;
        }
        float u = (x - shownArea.left) / (float) shownArea.width();
        float v = (y - shownArea.top) / (float) shownArea.height();
        if (mirrored) {
            u = 1 - u;
        }
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        float sensorX = u;
        float sensorY = v;
        switch (orientation == null ? 0 : orientation) {
            case 90: sensorX = v; sensorY = 1 - u; break;
            case 180: sensorX = 1 - u; sensorY = 1 - v; break;
            case 270: sensorX = 1 - v; sensorY = u; break;
            default: break;
        }
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        int halfWidth = active.width() / 20;
        int halfHeight = active.height() / 20;
        int centerX = Math.max(halfWidth, Math.min(active.width() - halfWidth, Math.round(sensorX * active.width())));
        int centerY = Math.max(halfHeight, Math.min(active.height() - halfHeight, Math.round(sensorY * active.height())));
        MeteringRectangle[] region = {new MeteringRectangle(centerX - halfWidth, centerY - halfHeight, 2 * halfWidth, 2 * halfHeight, MeteringRectangle.METERING_WEIGHT_MAX)};
        previewRequest.set(CaptureRequest.CONTROL_AF_REGIONS, region);
        previewRequest.set(CaptureRequest.CONTROL_AE_REGIONS, region);
        triggerAutoFocus();
    }

    // A shot needs an open session with the JPEG reader among its outputs.
    public void scheduleCapture(AdCache.PictureCallback callback) {
        pictureCallback = callback;
        if (captureSession == null || imageReader == null) {
            return;
        }
        try {
            CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(imageReader.getSurface());
            request.set(CaptureRequest.FLASH_MODE, flashEnabled ? CaptureRequest.FLASH_MODE_SINGLE : CaptureRequest.FLASH_MODE_OFF);
            captureSession.capture(request.build(), null, handler);
            callback.onShutter();
        } catch (CameraAccessException | IllegalStateException e) {
            captureSession = null;
        }
    }

    public final void closeSession() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
    }

    public final void releaseCamera() {
        closeSession();
        if (device != null) {
            device.close();
            device = null;
        }
    }

    public void releaseHandlers() {
        releaseCamera();
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
