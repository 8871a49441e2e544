/*
 * Puts two camera backends behind one facade: a Camera2Controller and a legacy CameraController,
 * both built on one shared handler thread and given the same focus callback. At construction it
 * lists the devices through the camera2 CameraManager and keeps the first front-facing and first
 * back-facing ids with their characteristics, making the back camera current. switchCamera sets
 * the current id, decides for that device whether the camera2 path can be used, and opens the
 * camera on that path. Most later calls branch on usingCamera2, so switchCamera must run before
 * preview, size or capture calls will reach the intended backend.
 */
package app.media.capture.lib.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Size;
import android.view.WindowManager;

import app.client.base.core.camera.CameraController;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

public class AdCache {
    public final Camera2Controller session;
    /**
     * False until switchCamera runs, so any branching call made before that goes to the legacy
     * controller.
     */
    public boolean usingCamera2;
    public final CameraController controller;
    public HandlerThread cameraThread;
    /**
     * Set to the first back camera during enumeration and replaced by switchCamera; compared with
     * frontCameraId to pick which characteristics apply.
     */
    public String currentCameraId;
    public String frontCameraId;
    public String backCameraId;
    public final Context context;
    /**
     * Last value given to setMirrored; switchCamera reapplies it to whichever backend it selects.
     */
    public boolean mirrored;
    public final CameraManager manager;
    public CameraCharacteristics backCharacteristics;
    public CameraCharacteristics frontCharacteristics;

    public AdCache(Context context, StateListener stateListener, FocusCallback focusCallback) {
        this.context = context;
        // Started here so the thread is running before both controllers receive it.
        cameraThread = new HandlerThread("CameraOpsThread");
        cameraThread.start();
        session = new Camera2Controller(context, cameraThread);
        session.setCallback(focusCallback);
        controller = new CameraController(cameraThread);
        controller.setCallback(focusCallback);
        // enumerateCameras reads manager, so it has to run after this assignment.
        manager = session.getCameraManager();
        enumerateCameras();
    }

    /**
     * On camera2 the points go to the session setters; on legacy they are written into the
     * controller's current Camera.Parameters and applied, and nothing happens when getParameters
     * returns null.
     */
    public void setSizes(Point size, Point videoSize) {
        if (usingCamera2) {
            session.setPreviewSize(size);
            session.setPictureSize(videoSize);
        } else {
            final Camera.Parameters parameters = controller.getParameters();
            if (parameters != null) {
                parameters.setPreviewSize(size.x, size.y);
                parameters.setPictureSize(videoSize.x, videoSize.y);
                controller.applyParameters(parameters);
            }
        }
    }

    public void setPreviewTexture(SurfaceTexture mSurfaceTexture) {
        if (usingCamera2) {
            session.setPreviewTexture(mSurfaceTexture);
        } else {
            controller.setPreviewTexture(mSurfaceTexture);
        }
    }

    /**
     * With no front camera, frontCameraId is null and equals returns false.
     */
    public boolean isFrontCamera() {
        if (currentCameraId == null) {
            return false;
        }
        return currentCameraId.equals(frontCameraId);
    }

    public void startPreview() {
        if (usingCamera2) {
            session.startPreview();
        } else {
            controller.startPreview();
        }
    }

    /**
     * Candidates are the current device's JPEG output sizes on camera2, or the controller's
     * supported picture sizes on legacy; false makes chooseSize allow heights up to 2.0 times the
     * minimum.
     */
    public Size getPictureSize(Size sizes2, double ratio) {
        return chooseSize(usingCamera2 ? getCurrentCharacteristics().get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG)
                : controller.getSupportedPictureSizes(), sizes2, ratio, false);
    }

    /**
     * Candidates are SurfaceTexture output sizes on camera2, or supported preview sizes on legacy;
     * true makes chooseSize use the tighter 1.5 height factor.
     */
    public Size getPreviewSize(Size sizes2, double ratio) {
        return chooseSize(usingCamera2 ? getCurrentCharacteristics().get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class)
                : controller.getSupportedPreviewSizes(), sizes2, ratio, true);
    }

    public void takePicture(PictureCallback pictureCallback) {
        if (usingCamera2) {
            session.scheduleCapture(pictureCallback);
        } else {
            controller.requestFocusThenCapture(pictureCallback);
        }
    }

    public void pausePreview() {
        if (usingCamera2) {
            session.pausePreview();
        } else {
            controller.stopPreview();
        }
    }

    /**
     * The legacy path turns the display rotation into degrees, asks the controller for the
     * matching rotation for the current id, applies it and restarts preview; on camera2 only an
     * autofocus trigger is sent.
     */
    public void updateOrientation() {
        if (usingCamera2) {
            session.triggerAutoFocus();
        } else {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final int rotation = wm.getDefaultDisplay().getRotation();
            int degrees = getDegrees(rotation);
            int rotation2 = 0;
            // A non-numeric id or a throwing lookup leaves the rotation at 0.
            try {
                rotation2 = controller.getCameraRotation(degrees, Integer.parseInt(getCurrentCameraId()));
            } catch (Exception ignored) {}
            controller.setDisplayOrientation(rotation2);
            controller.startPreview();
        }
    }

    /**
     * Maps Surface rotation constants 1, 2 and 3 to 90, 180 and 270 degrees; any other value,
     * including 0, gives 0.
     */
    public int getDegrees(int rotation) {
        final int degrees;
        switch (rotation) {
            case 1: {
                degrees = 90;
                return degrees;
            }
            case 2: {
                degrees = 180;
                return degrees;
            }
            case 3: {
                degrees = 270;
                return degrees;
            }
            default: {
                degrees = 0;
                return degrees;
            }
        }
    }

    /**
     * Stores the flag so switchCamera can reapply it, and passes the same value to the active
     * backend's flash setter.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        if (usingCamera2) {
            session.setFlashEnabled(mirrored);
        } else {
            controller.setFlashOn(mirrored);
        }
    }

    /**
     * Throws NullPointerException when no characteristics were found for the current device.
     */
    public int getSensorOrientation() {
        return getCurrentCharacteristics().get(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    /**
     * Releases both backends whichever one is active.
     */
    public void release() {
        session.releaseHandlers();
        controller.release();
    }

    /**
     * camera2 receives the metering rect plus the current characteristics; legacy receives both
     * rects.
     */
    public void onTouchFocus(int x, int y, Rect touchRect, Rect meteringRect) {
        if (usingCamera2) {
            session.focusAt(x, y, meteringRect, getCurrentCharacteristics());
        } else {
            controller.onTouchFocus(x, y, meteringRect, touchRect);
        }
    }

    public void switchCamera(boolean isFront) {
        CameraCharacteristics cameraCharacteristics;
        if (isFront) {
            currentCameraId = frontCameraId;
            cameraCharacteristics = frontCharacteristics;
        } else {
            currentCameraId = backCameraId;
            cameraCharacteristics = backCharacteristics;
        }
        // The backend is chosen per device, so the front and back cameras can end up on different
        // paths.
        usingCamera2 = canUseCamera2(cameraCharacteristics);
        setMirrored(mirrored);
        if (usingCamera2) {
            session.setMirrored(isFront);
            session.openCamera2(currentCameraId, cameraCharacteristics);
        } else {
            // Legacy ids are the camera2 id strings parsed as integers; a parse failure or an
            // exception from opening is ignored.
            try {
                controller.setMirror(isFront);
                controller.openCamera(Integer.parseInt(currentCameraId));
            } catch (Exception ignored) {}
        }
    }

    /**
     * Keeps only the first id of each facing in list order; cameras facing neither front nor back
     * are skipped. Only the back branch sets currentCameraId, so with no back camera the current
     * id stays null. A CameraAccessException ends the scan, keeping whatever was found before it.
     */
    public final void enumerateCameras() {
        if (manager == null) {
            return;
        }
        try {
            String[] cameraIdList = manager.getCameraIdList();
            if (cameraIdList != null && cameraIdList.length > 0) {
                for (String cameraId : cameraIdList) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                    if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                        if (TextUtils.isEmpty(frontCameraId)) {
                            frontCameraId = cameraId;
                            frontCharacteristics = characteristics;
                        }
                    } else if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                        if (TextUtils.isEmpty(backCameraId)) {
                            backCameraId = cameraId;
                            currentCameraId = cameraId;
                            backCharacteristics = characteristics;
                        }
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any id other than the front id, including null or empty, maps to the back characteristics.
     */
    public CameraCharacteristics getCurrentCharacteristics() {
        if (!TextUtils.isEmpty(currentCameraId)) {
            if (currentCameraId.equals(frontCameraId)) {
                return frontCharacteristics;
            }
            return backCharacteristics;
        }
        return backCharacteristics;
    }

    public boolean canUseCamera2(CameraCharacteristics characteristics) {
        if (characteristics == null) {
            return false;
        }
        // Legacy hardware level always means the old API.
        if (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            return false;
        }
        Point displaySize = DisplayUtils2.getDisplaySize();
        Size[] previewSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class);
        // Camera2 is used only if some output size covers the longer side of the display
        boolean found = false;
        // found is overwritten for each size and the loop stops at the first true, so the result
        // says whether any size qualifies. Example: for a 1080x2340 display the longer side is
        // 2340, so a list topping out at 1920x1080 rejects camera2 while one holding 3264x2448
        // accepts it.
        for (Size previewSize : previewSizes) {
            found = Math.max(displaySize.x, displaySize.y) <= Math.max(previewSize.getHeight(), previewSize.getWidth());
            if (found) {
                break;
            }
        }
        return found;
    }

    /**
     * Falls back to the back id and stores it, so isFrontCamera and getCurrentCharacteristics see
     * the same value afterwards.
     */
    public String getCurrentCameraId() {
        if (TextUtils.isEmpty(currentCameraId)) {
            currentCameraId = backCameraId;
        }
        return currentCameraId;
    }

    // Picks the size closest to the target aspect ratio, relaxing the ratio and height limits step by step.
    public final Size chooseSize(Size[] choices, Size reference, double targetRatio, boolean isReverseAllowed) {
        // The null is returned unchanged by both size getters.
        if (choices == null) {
            return null;
        }
        // Height limits come from the reference's shorter side: for 1920x1080, minimum is 1080, so
        // previews allow heights up to 1620 and pictures up to 2160.
        final int minimum = Math.min(reference.getWidth(), reference.getHeight());
        final float heightScale = isReverseAllowed ? 1.5F : 2.0f;
        double previousDiff = Double.MAX_VALUE;
        double currentDiff = Double.MAX_VALUE;
        Size optimalSize = null;
        for (Size size : choices) {
            double ratio = (double) size.getWidth() / size.getHeight();
            // First pass keeps only ratios within 0.01 of the target and heights between minimum
            // and minimum times the scale; the closest ratio wins. For target 16/9, 1920x1080
            // passes and 1440x1080 (ratio 1.333) is rejected.
            if (!(Math.abs(ratio - targetRatio) > 0.01f)) {
                if (size.getHeight() >= minimum && !(size.getHeight() > minimum * heightScale)) {
                    if (Math.abs(ratio - targetRatio) < previousDiff) {
                        optimalSize = size;
                        previousDiff = Math.abs(ratio - targetRatio);
                    } else if (Math.abs(ratio - targetRatio) == previousDiff) {
                        // On an equal ratio difference the taller size replaces the current
                        // choice.
                        if (optimalSize.getHeight() < size.getHeight()) {
                            optimalSize = size;
                            previousDiff = Math.abs(ratio - targetRatio);
                        }
                    }
                }
            }
        }
        // Second pass drops the ratio tolerance but keeps both height limits, so the closest ratio
        // in the height band wins.
        if (optimalSize == null) {
            for (Size size : choices) {
                if (size.getHeight() > minimum * heightScale) {
                    continue;
                }
                if (size.getHeight() >= minimum) {
                    double diff = Math.abs((double) size.getWidth() / size.getHeight() - targetRatio);
                    if (diff < currentDiff) {
                        optimalSize = size;
                        currentDiff = diff;
                    } else if (diff == currentDiff && optimalSize.getHeight() < size.getHeight()) {
                        optimalSize = size;
                        currentDiff = diff;
                    }
                }
            }
        }
        // Third pass also drops the upper height limit and keeps only heights of at least minimum.
        if (optimalSize == null) {
            double diff = Double.MAX_VALUE;
            for (Size size : choices) {
                if (size.getHeight() >= minimum) {
                    double targetDiff = Math.abs((double) size.getWidth() / size.getHeight() - targetRatio);
                    if (targetDiff < diff) {
                        optimalSize = size;
                        diff = targetDiff;
                    } else if (targetDiff == diff && optimalSize.getHeight() < size.getHeight()) {
                        optimalSize = size;
                        diff = targetDiff;
                    }
                }
            }
        }
        // Reached when every height is below the minimum; the first listed size is returned, and
        // an empty array throws here.
        if (optimalSize == null) {
            return choices[0];
        }
        return optimalSize;
    }

    public interface StateListener {

    }

    /**
     * Handed to the active backend by takePicture.
     */
    public interface PictureCallback {
        void onPictureTaken(byte[] data);

        void onShutter();
    }

    /**
     * Given to both controllers in the constructor.
     */
    public interface FocusCallback {
        void onFocusLocked();

        void onFocusFailed();
    }

}
