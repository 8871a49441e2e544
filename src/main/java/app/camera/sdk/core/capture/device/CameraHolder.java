/*
 * Singleton-style holder that opens, caches and releases one CameraController at a time, and
 * derives the full-screen picture size and supported crop types from its parameters. The
 * constructor enumerates cameras and starts a background handler thread. openCamera sets camera,
 * parameters and inUse. releaseCamera either tears all of that down or, while releaseDeadline lies
 * in the future, only stops the preview and posts a delayed RELEASE_CAMERA message. The handler
 * re-checks inUse under the holder's own monitor, so reopening before the delay runs out cancels
 * the release. getFullScreenSize and getSupportedCropTypes depend on the parameters that
 * openCamera reads.
 */
package app.camera.sdk.core.capture.device;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.camera.sdk.core.capture.crop.CropType;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;
import soldenor.oflfjased.deassof.mimerel.gameplay.LogUtils;
import core.camera.base.impl.device.controller.CameraControllers.CameraController;
import core.camera.base.impl.device.controller.CameraManager;
import app.base.common.util.support.AspectRatio;
import app.base.common.util.support.Size;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CameraHolder {

    private static final String TAG = "CameraHolder";

    /**
     * Message code for the deferred release; openCamera removes any pending one.
     */
    private static final int RELEASE_CAMERA         = 1;

    static {
        new ArrayList<>();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }



    /**
     * Per-camera info indexed by camera id, taken from sharedCameraInfos when those were set
     * before construction.
     */
    public Camera.CameraInfo[] cameraInfos         = null;

    /**
     * When non-null, it replaces the platform query in the constructor, and openCamera then takes
     * controllers from cameras instead of CameraManager.
     */
    public static Camera.CameraInfo[] sharedCameraInfos    = null;

    public int cameraCount                         = 0;



    /**
     * -1 means nothing is open; it is reset on full release and when switching to another id.
     */
    public int openedCameraId                      = -1;

    /**
     * Hold the first back-facing and first front-facing ids found, or 0 and 1 if enumeration
     * throws.
     */
    public int backCameraId                        = -1;

    public int frontCameraId                       = -1;



    /**
     * Cached result of getFullScreenSize; cleared whenever the camera is released or switched.
     */
    public Size      fullScreenSize;

    /**
     * Controllers indexed by camera id, read only when sharedCameraInfos is set.
     */
    public static CameraController[] cameras = null;


    /**
     * Runs on the holder thread. Locking CameraHolder.this, the same monitor as the synchronized
     * methods, makes the deferred release wait for any concurrent openCamera and then skip the
     * release if the camera is in use again.
     */
    public class CameraHandler extends Handler {

        public CameraHandler(Looper looper) {

            super(looper);

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != RELEASE_CAMERA) {
                return;
            }
            synchronized (CameraHolder.this) {
                if (!isInUse(CameraHolder.this)) {
                    releaseCamera();
                }
            }
        }
    }

    public static boolean isInUse(CameraHolder holder) {
        return holder.inUse;
    }

    public final Handler handler;

    /**
     * Epoch millis before which releaseCamera only stops the preview; openCamera resets it to 0,
     * so a later release is immediate unless it is set again.
     */
    public long releaseDeadline;

    public CameraController camera;

    /**
     * True from a successful openCamera until releaseCamera clears it.
     */
    public boolean inUse;

    public Camera.Parameters parameters;

    public final List<CropType> supportedCropTypes = new ArrayList<CropType>();

    public static CameraHolder instance;



    /**
     * Synchronized so concurrent first calls build a single holder.
     */
    public static synchronized CameraHolder getInstance() {

        if (instance == null) {

            instance = new CameraHolder();

        }

        return instance;

    }



    public CameraHolder() {

        HandlerThread handlerThread = new HandlerThread("Camera Holder Thread");

        handlerThread.start();

        handler = new CameraHandler(handlerThread.getLooper());

        // A RuntimeException from the platform query skips the facing scan and falls to the fixed
        // ids below.
        try {

            if (sharedCameraInfos != null) {

                cameraCount = sharedCameraInfos.length;

                cameraInfos = sharedCameraInfos;

            } else {

                cameraCount = Camera.getNumberOfCameras();

                cameraInfos = new Camera.CameraInfo[cameraCount];

                for (int i = 0; i < cameraCount; i++) {

                    cameraInfos[i] = new Camera.CameraInfo();

                    Camera.getCameraInfo(i, cameraInfos[i]);

                }

            }



            // Keeps only the first match per facing; e.g. facings [back, back, front] give
            // backCameraId 0 and frontCameraId 2.
            for (int i = 0; i < cameraCount; i++) {

                if (backCameraId == -1 && cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                    backCameraId = i;

                } else if (frontCameraId == -1 && cameraInfos[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                    frontCameraId = i;

                }

            }

        } catch (RuntimeException ex) {

            backCameraId = 0;
            frontCameraId = 1;

        }

    }
    /**
     * Picks the supported picture size whose width/height ratio is closest to the screen's y/x
     * ratio. The start is 1x1 (ratio 1), so only a size closer than a square wins. For a 1080x1920
     * screen the ratio is 1.778: 1920x1080 scores 0 and beats 640x480 at 0.444. If nothing beats
     * the square, 16x9 is used. The result is cached and copied into CropType's full-screen
     * fields. parameters must already be set by openCamera.
     */
    public Size getFullScreenSize() {
        if (fullScreenSize != null) {
            return fullScreenSize;
        }
        Size bestSize = new Size(1, 1);
        Point screenSize = DisplayUtils2.getScreenSize();
        float screenRatio = (float) screenSize.y / screenSize.x;
        float currentRatioDiff = Math.abs(1f * bestSize.getWidth() / bestSize.getHeight() - screenRatio);
        boolean hasSetSize = false;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            int width = size.width;
            int height = size.height;
            LogUtils.log(TAG, "getFullScreenCameraSupportedSize width = " + size.width + "   height = " + size.height);
            float ratioDiff = Math.abs(1f * width / height - screenRatio);
            if (currentRatioDiff > ratioDiff) {
                currentRatioDiff = ratioDiff;
                bestSize = new Size(size.width, size.height);
                hasSetSize = true;
            }
        }
        LogUtils.log(TAG, "getFullScreenCameraSupportedSize final width = " + bestSize.getWidth() + "   height = " + bestSize.getHeight());
        if (hasSetSize) {
            fullScreenSize = bestSize;
        } else {
            fullScreenSize = new Size(16, 9);
        }
        CropType.fullScreenWidth = fullScreenSize.getWidth();
        CropType.fullScreenHeight = fullScreenSize.getHeight();
        return fullScreenSize;
    }


    public synchronized void releaseCamera() {

        if (camera == null) {

            return;

        }



        long now = System.currentTimeMillis();

        // Before the deadline it only stops the preview, once while inUse, and re-posts itself for
        // the time left, e.g. 300 ms if the deadline is 300 ms away; the handler then calls back
        // only if openCamera has not marked the camera in use again.
        if (now < releaseDeadline) {

            if (inUse) {

                inUse = false;

                camera.stopPreview();

            }



            handler.sendEmptyMessageDelayed(RELEASE_CAMERA, releaseDeadline - now);

            return;

        }



        // Full release: detaches the preview callback, releases the controller and clears every
        // per-camera cache, so the next openCamera starts from scratch.
        camera.setPreviewCallback(null);

        inUse = false;

        camera.release();

        supportedCropTypes.clear();

        fullScreenSize = null;

        camera = null;

        parameters = null;

        openedCameraId = -1;

    }



    public synchronized CameraController openCamera(int id) throws CameraException {

        // Switching to a different id releases the current controller first, so at most one is
        // held.
        if (camera != null && openedCameraId != id) {

            camera.release();

            supportedCropTypes.clear();

            fullScreenSize = null;

            camera = null;

            openedCameraId = -1;

        }



        if (camera == null) {

            try {

                // When shared infos are in use the controller comes from cameras[id], and a
                // missing array is raised as a RuntimeException so that it is wrapped like any
                // other open failure.
                if (sharedCameraInfos == null) {

                    camera = CameraManager.getInstance().openCamera(id);

                } else {

                    if (cameras == null) {

                        throw new RuntimeException();

                    }

                    camera = cameras[id];

                }

                openedCameraId = id;

                parameters = camera.getParameters();

                camera.setParameters(parameters, 0);

            } catch (RuntimeException ex) {

                throw new CameraException(ex);

            }

        } else {

            // The same id stays open, for example after a deferred release, so it is reconnected
            // and the cached parameters are reapplied.
            try {

                camera.reconnect();

                camera.setParameters(parameters, 0);

            } catch (IOException ex) {

                throw new CameraException(ex);

            } catch (RuntimeException ex) {

                throw new CameraException(ex);

            }

        }



        // Success marks the camera in use and cancels any pending deferred release.
        inUse = true;

        handler.removeMessages(RELEASE_CAMERA);

        releaseDeadline = 0;

        return camera;

    }



    /**
     * Returns the live cached list: emptied when no parameters are loaded, reused once non-empty,
     * otherwise filled from the picture sizes.
     */
    public synchronized List<CropType> getSupportedCropTypes() {

        if (parameters == null) {
            supportedCropTypes.clear();
            return supportedCropTypes;
        } else {
            if (supportedCropTypes != null && supportedCropTypes.size() > 0) {
                return supportedCropTypes;
            }
        }

        // Called for its side effect of fixing CropType's full-screen dimensions.
        getFullScreenSize();

        // Each size adds 16:9 or 4:3 at most once, matched through approximates with tolerance
        // 0.05. List order follows the first matching size, and sizes matching neither add
        // nothing.
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {

            Size s = new Size(size.width, size.height);

            AspectRatio c = CropType.toAspectRatio(CropType.CROP_TYPE_16_9);

            AspectRatio c1 = CropType.toAspectRatio(CropType.CROP_TYPE_4_3);

            if (c.approximates(s, 0.05f) && !supportedCropTypes.contains(CropType.CROP_TYPE_16_9)) {

                supportedCropTypes.add(CropType.CROP_TYPE_16_9);

            } else if (c1.approximates(s, 0.05f) && !supportedCropTypes.contains(CropType.CROP_TYPE_4_3)) {

                supportedCropTypes.add(CropType.CROP_TYPE_4_3);

            }

        }

        return supportedCropTypes;

    }

}
