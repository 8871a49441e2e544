/*
 * Implements CameraProxy on the legacy android.hardware.Camera API by forwarding each call to one
 * Camera opened in the constructor. Every forwarding method checks for a null camera, which
 * release sets, so calls after release do nothing and queries return null. Preview and picture
 * sizes are only stored, for use when setParameters retries after a failure. Flash, zoom, focus
 * areas, video and surface sizes have no effect here, and their getters return fixed values.
 */
package app.camera.sdk.core.capture.device;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import app.base.common.util.support.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class CameraProxyImpl implements CameraProxy {

    /**
     * Retry level at which a failed setParameters is tried again with the stored sizes.
     */
    private static final int RETRY_STOP_COUNT = 2;

    /**
     * Set through setRetryLevel; only the exact value RETRY_STOP_COUNT triggers a retry.
     */
    public int retryLevel = 0;

    public Camera camera = null;



    public Size previewSize;

    public Size pictureSize;





    /**
     * Camera.open throws a RuntimeException when the camera cannot be connected, so construction
     * can fail.
     */
    public CameraProxyImpl(int index) {

        this.camera = Camera.open(index);

    }



    @Override
    public void setParameters(Camera.Parameters params) {

        if (camera != null) {

            // A ConcurrentModificationException is swallowed with no retry.
            try {

                camera.setParameters(params);

            } catch (ConcurrentModificationException e) {



            } catch (RuntimeException e) {

                // Other runtime failures are dropped unless retryLevel is exactly 2. Then the
                // stored preview and picture sizes, where set, overwrite the caller's params and
                // the call is made once more, and a failure of that second call propagates.
                if (retryLevel == RETRY_STOP_COUNT) {

                    if (previewSize != null) {

                        params.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());

                    }

                    if (pictureSize != null) {

                        params.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

                    }

                    camera.setParameters(params);

                }

            }

        }

    }


    /**
     * cb must be a Camera.AutoFocusMoveCallback or null; any other type fails the cast with
     * ClassCastException.
     */
    @Override

    @TargetApi(16)

    public void setAutoFocusMoveCallback(Object cb) {

        if (camera != null) {

            camera.setAutoFocusMoveCallback((Camera.AutoFocusMoveCallback) cb);

        }

    }

    @Override

    public void stopFaceDetection() {

        if (camera != null) {

            camera.stopFaceDetection();

        }

    }


    @Override

    @TargetApi(17)

    public void enableShutterSound(boolean enabled) {

        if (camera != null) {

            camera.enableShutterSound(enabled);

        }

    }

    @Override

    public void setErrorCallback(Camera.ErrorCallback errorCallback) {

        if (camera != null) {

            camera.setErrorCallback(errorCallback);

        }

    }

    @Override
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawPictureCallback, Camera.PictureCallback jpegPictureCallback) {

        if (camera != null) {

            camera.takePicture(shutterCallback, rawPictureCallback, jpegPictureCallback);

        }

    }


    @Override
    public void setPreviewSize(Size previewSize) {

        this.previewSize = previewSize;

    }

    /**
     * Returns the camera's current parameters, or null after release.
     */
    @Override

    public Camera.Parameters getParameters() {

        return camera != null ? camera.getParameters() : null;

    }

    @Override

    public void cancelAutoFocus() {

        if (camera != null) {

            camera.cancelAutoFocus();

        }

    }

    @Override

    public void setDisplayOrientation(int degrees) {

        if (camera != null) {

            camera.setDisplayOrientation(degrees);

        }

    }

    @Override

    public void setPictureSize(Size pictureSize) {

        this.pictureSize = pictureSize;

    }

    /**
     * Converts the platform sizes to the app's Size in the same order; returns null after release.
     */
    @Override

    public List<Size> getSupportedPreviewSizes2() {

        if (camera != null) {

            List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();

            List<Size> newSizes = new ArrayList<>();

            for (Camera.Size size : sizes) {

                newSizes.add(new Size(size.width, size.height));

            }

            return newSizes;

        }

        return null;

    }

    @Override

    public void addCallbackBuffer(byte[] bytes) {

        if (camera != null) {

            camera.addCallbackBuffer(bytes);

        }

    }

    @Override

    public void startPreview() {

        if (camera != null) {

            camera.startPreview();

        }

    }

    /**
     * The IOException from Camera.reconnect is swallowed, so this implementation never throws it
     * despite the interface's declaration.
     */
    @Override

    public void reconnect() {

        if (camera != null) {

            try {

                camera.reconnect();

            } catch (IOException ignored) {

            }

        }

    }

    /**
     * Same conversion as for preview sizes, taken from the supported picture sizes.
     */
    @Override

    public List<Size> getSupportedPictureSizes2() {

        if (camera != null) {

            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();

            List<Size> newSizes = new ArrayList<>();

            for (Camera.Size size : sizes) {

                newSizes.add(new Size(size.width, size.height));

            }

            return newSizes;

        }

        return null;

    }

    @Override

    public Bundle getExtras() {

        return null;
    }


    @Override

    public void lock() {

        if (camera != null) {

            camera.lock();

        }

    }

    /**
     * cb must be a Camera.AutoFocusCallback, as with the other Object-typed callbacks here.
     */
    @Override

    public void autoFocus(Object cb) {

        if (camera != null) {

            camera.autoFocus((Camera.AutoFocusCallback) cb);

        }

    }

    @Override

    public void setRetryLevel(int level) {

        this.retryLevel = level;

    }

    @Override

    public void startFaceDetection() {

        if (camera != null) {

            camera.startFaceDetection();

        }

    }

    @Override

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallbackWithBuffer) {

        if (camera != null) {

            camera.setPreviewCallbackWithBuffer(previewCallbackWithBuffer);

        }

    }

    @Override

    public void setFaceDetectionListener(Object faceDetectionCallback) {

        if (camera != null) {

            camera.setFaceDetectionListener((Camera.FaceDetectionListener) faceDetectionCallback);

        }

    }

    /**
     * Nulling the field turns every later call into a no-op, so a second release does nothing.
     */
    @Override

    public void release() {

        if (camera != null) {

            camera.release();

            camera = null;

        }

    }

    @Override

    public void stopPreview() {

        if (camera != null) {

            camera.stopPreview();

        }

    }

    @Override

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {

        if (camera != null) {

            camera.setPreviewCallback(previewCallback);

        }

    }

    /**
     * -1 reports no flash mode; setFlashMode ignores its argument.
     */
    @Override

    public int getFlashMode() {

        return -1;

    }

    @Override

    public void setFlashMode(int flashMode) {

    }

    @Override

    public void setFocusArea(Rect focusArea) {

    }

    @Override

    public void setZoomChangeListener(Camera.OnZoomChangeListener zoomChangeListener) {

        if (camera != null) {

            camera.setZoomChangeListener(zoomChangeListener);

        }

    }

    /**
     * Zoom is reported as unsupported: the maximum is 0 and setZoom ignores its value.
     */
    @Override

    public float getMaxZoom() {

        return 0;

    }

    @Override

    public boolean isZoomSupported() {

        return false;

    }

    @Override

    public void setZoom(float zoom) {

    }

    /**
     * The checked IOException from the platform is rethrown unchecked.
     */
    @Override

    public void setPreviewTexture(SurfaceTexture previewTexture) {

        if (camera != null) {

            try {

                camera.setPreviewTexture(previewTexture);

            } catch (IOException ex) {

                throw new RuntimeException(ex);

            }

        }

    }

    @Override

    public void setVideoSize(Size videoSize) {



    }

    @Override

    public void unlock() {

        if (camera != null) {

            camera.unlock();

        }

    }

    /**
     * Also rethrows IOException unchecked, so the interface's throws clause never applies here.
     */
    @Override

    public void setPreviewDisplay(SurfaceHolder previewDisplay) {

        if (camera == null) {

            return;

        }

        try {

            camera.setPreviewDisplay(previewDisplay);

        } catch (IOException ex) {

            throw new RuntimeException(ex);

        }

    }

    @Override

    public void setSurfaceSize(Size surfaceSize) {



    }

}
