package app.client.base.core.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import app.media.capture.lib.camera.AdCache;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the legacy android.hardware.Camera API for preview, flash, touch focus and capture. Most
 * device calls swallow runtime exceptions, so a failed call leaves the state unchanged instead of
 * crashing.
 */
public class CameraController {
    public Camera camera;
    public Matrix focusMatrix;
    public RectF focusBounds;
    public int displayOrientation;
    public Matrix inverseMatrix;
    public Rect activeRect;
    public boolean flashOn;
    public int touchX;
    public int touchY;
    public boolean mirror = false;
    public Handler handler;
    public boolean focusPending = false;
    public AdCache.PictureCallback pictureListener;
    public AdCache.FocusCallback focusListener;

    /**
     * Preview is stopped before the image data is delivered, and null data is dropped silently.
     */
    public Camera.PictureCallback pictureCallback = (data, camera) -> {
        stopPreview();
        if (pictureListener != null && data != null) {
            pictureListener.onPictureTaken(data);
        }
    };

    public Camera.AutoFocusCallback autoFocusCallback = (success, camera) -> {
        // Only a successful focus while a capture is pending takes the shot. Removing message 0
        // cancels the timed fallback so the picture is not taken twice.
        if (focusPending && success) {
            handler.removeMessages(0);
            takePicture(pictureCallback);
        }
    };

    public Camera.ErrorCallback errorCallback = (error, camera) -> {
    };

    public CameraController(HandlerThread thread) {
        Camera.PreviewCallback previewCallback = (data, camera) -> {
        };

        // Messages run on the given thread's looper, so the timeout capture happens on that
        // thread.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Focus did not complete in time: capture anyway
                if (msg.what == 0) {
                    takePicture(pictureCallback);
                }
            }
        };
    }

    public void setDisplayOrientation(int degrees) {
        this.displayOrientation = degrees;
        if (camera != null) {
            try {
                camera.setDisplayOrientation(degrees);
            } catch (Exception e) {
                Log.e("Camera1Api", "setDisplayOrientation", e);
            }
        }
    }

    public final void applyFocusAreas(Rect focusRect, Rect meteringRect) {
        if (camera == null) return;

        try {
            Camera.Parameters params = camera.getParameters();
            String focusMode = params.getFocusMode();

            // Focus areas are set only when the device supports at least one, and "auto" mode only
            // if it is listed as supported.
            if (params.getMaxNumFocusAreas() != 0 && focusMode != null) {
                if (CameraUtils.containsString("auto", params.getSupportedFocusModes())) {
                    params.setFocusMode("auto");
                }

                List<Camera.Area> focusAreas = new ArrayList<>();
                // Weight 1000 is the top of the Camera.Area weight range of 1..1000.
                focusAreas.add(new Camera.Area(focusRect, 1000));
                params.setFocusAreas(focusAreas);
            }

            if (params.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                params.setMeteringAreas(meteringAreas);
            }

            camera.setParameters(params);
        } catch (Exception e) {
        }
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        if (camera != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
            }
            // Flash mode is reapplied even when attaching the texture failed.
            applyFlashMode();
        }
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void updateInverseMatrix(int width, int height) {
        // A fresh identity matrix is created on each call. If the source matrix is singular,
        // invert returns false and leaves it as identity.
        inverseMatrix = new Matrix();
        Matrix matrix = new Matrix();
        CameraUtils.prepareMatrix(matrix, mirror, displayOrientation, width, height);
        matrix.invert(inverseMatrix);
    }

    public RectF transformRect(RectF rect) {
        RectF result = new RectF();
        // focusMatrix is null until updateFocusMatrix has run.
        focusMatrix.mapRect(result, rect);
        return result;
    }

    public Size[] getSupportedPictureSizes() {
        try {
            // Returns null when the parameters cannot be read, including when no camera is open.
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            Size[] result = new Size[sizes.size()];
            for (int i = 0; i < sizes.size(); ++i) {
                result[i] = new Size(sizes.get(i).width, sizes.get(i).height);
            }
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    public void applyParameters(Camera.Parameters params) {
        if (camera != null) {
            try {
                camera.setParameters(params);
            } catch (RuntimeException e) {
            }
        }
    }

    public final Rect toRect(RectF rectF) {
        Rect rect = new Rect();
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
        return rect;
    }

    public void updateFocusMatrix(RectF rect) {
        // Camera focus and metering areas use a fixed -1000..1000 space on both axes.
        Rect bounds = new Rect(-1000, -1000, 1000, 1000);
        Integer rotation = this.displayOrientation;
        int orientation = rotation == null ? 90 : rotation;

        this.focusBounds = new RectF(bounds);
        // focusBounds must be assigned first, because buildFocusMatrix maps into it.
        this.focusMatrix = buildFocusMatrix(mirror, orientation, rect);
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public final void applyFlashMode() {
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                if (flashOn) {
                    params.setFlashMode("on");
                } else {
                    params.setFlashMode("off");
                }
                camera.setParameters(params);
            } catch (RuntimeException e) {
            }
        }
    }

    public int getCameraRotation(int displayRotation, int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored. A sensor at 270 with display 90 gives (360 - 0) % 360
            // = 0. A back sensor at 90 with display 270 gives (90 - 270 + 360) % 360 = 180.
            return (360 - (cameraInfo.orientation + displayRotation) % 360) % 360;
        } else {
            return (cameraInfo.orientation - displayRotation + 360) % 360;
        }
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            try {
                camera.takePicture(null, null, callback);
            } catch (RuntimeException e) {
            }
            // The pending flag is cleared and onShutter fires even if takePicture threw.
            focusPending = false;
            if (pictureListener != null) {
                pictureListener.onShutter();
            }
        }
    }

    public Camera.Parameters getParameters() {
        if (camera != null) {
            try {
                return camera.getParameters();
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    public void onTouchFocus(int x, int y, Rect ownerArea, Rect screenBounds) {
        // Null screen bounds abort before the stored touch point changes.
        if (screenBounds == null) return;

        this.touchX = x;
        this.touchY = y;
        this.activeRect = ownerArea;

        RectF rectF = new RectF(ownerArea);
        updateFocusMatrix(rectF);

        Rect focusRect = computeFocusArea(screenBounds.right, screenBounds.bottom);
        applyFocusAreas(focusRect, focusRect);
        triggerAutoFocus();
    }

    // Maps view coordinates into the camera's -1000..1000 area space
    public final Matrix buildFocusMatrix(boolean mirrored, int orientation, RectF rect) {
        Matrix matrix = new Matrix();
        // This mirrors horizontally, then undoes the display rotation. mapRect rewrites the
        // caller's rect in place.
        matrix.setScale(mirrored ? -1.0F : 1.0F, 1.0F);
        matrix.postRotate(-orientation);
        matrix.mapRect(rect);

        Matrix scaleMatrix = new Matrix();
        // FILL stretches each axis independently and does not keep the aspect ratio.
        scaleMatrix.setRectToRect(rect, this.focusBounds, Matrix.ScaleToFit.FILL);
        matrix.setConcat(scaleMatrix, matrix);
        return matrix;
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void setFlashOn(boolean on) {
        this.flashOn = on;
        applyFlashMode();
    }

    public void setCallback(AdCache.FocusCallback listener) {
        this.focusListener = listener;
    }

    public Size[] getSupportedPreviewSizes() {
        if (camera != null) {
            try {
                List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
                Size[] result = new Size[sizes.size()];
                for (int i = 0; i < sizes.size(); ++i) {
                    result[i] = new Size(sizes.get(i).width, sizes.get(i).height);
                }
                return result;
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    public void requestFocusThenCapture(AdCache.PictureCallback callback) {
        this.pictureListener = callback;
        focusPending = true;
        triggerAutoFocus();
        // If focus has not succeeded within 1300 ms, message 0 captures anyway.
        handler.sendEmptyMessageDelayed(0, 1300L);
    }

    // Builds a 144x144 area around the touch point, kept inside the active rect
    public final Rect computeFocusArea(int width, int height) {
        // Recomputed from the current mirror flag and orientation on every call.
        updateInverseMatrix(width, height);
        if (inverseMatrix == null) {
            return null;
        }

        float focusSize = 72.0F;
        int left = touchX - (int) focusSize;
        // The box extends 72 on each side of the touch, and the upper bound leaves room for its
        // full 144 width.
        left = DisplayUtils2.clamp(left, activeRect.left, activeRect.right - (int) focusSize * 2);

        int top = touchY - (int) focusSize;
        top = DisplayUtils2.clamp(top, activeRect.top, activeRect.bottom - (int) focusSize * 2);

        RectF rect = new RectF(left, top, left + 2.0F * focusSize, top + 2.0F * focusSize);
        return toRect(transformRect(rect));
    }

    public void startPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (Exception e) {
            }
        }
    }

    public void triggerAutoFocus() {
        if (camera != null) {
            try {
                // Any running focus is cancelled first, so only the new callback fires.
                camera.cancelAutoFocus();
                Camera.Parameters params = camera.getParameters();
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
            }
        }
    }

    public void openCamera(int cameraId) {
        // Any open camera is released first. If Camera.open throws, camera stays null.
        release();
        camera = Camera.open(cameraId);
        camera.setErrorCallback(errorCallback);

        // Posted to the handler thread, where onFocusLocked and then onFocusFailed are both
        // called.
        handler.post(() -> {
            if (focusListener != null) {
                focusListener.onFocusLocked();
                focusListener.onFocusFailed();
            }
        });
    }
}
