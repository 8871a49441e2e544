/*
 * Device-neutral camera contract that CameraFactory builds. It mixes legacy Camera callback types
 * with untyped Object callbacks, which each implementation casts to the type its own API expects;
 * CameraProxyImpl casts them to the legacy Camera listener types. Sizes go in and out as the app's
 * Size, with the *2 methods returning lists of it.
 */
package app.camera.sdk.core.capture.device;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import app.base.common.util.support.Size;

import java.io.IOException;
import java.util.List;

public interface CameraProxy {

    void addCallbackBuffer(byte[] callbackBuffer);

    void autoFocus(Object cb);

    void cancelAutoFocus();

    void enableShutterSound(boolean enabled);

    int getFlashMode();

    void setFaceDetectionListener(Object faceDetectionCallback);

    void setAutoFocusMoveCallback(Object cb);

    void startFaceDetection();

    void stopFaceDetection();

    void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallbackWithBuffer);

    float getMaxZoom();

    Camera.Parameters getParameters();

    void release();

    void lock();

    void unlock();

    void reconnect() throws IOException;

    void setParameters(Camera.Parameters params);

    void setErrorCallback(Camera.ErrorCallback errorCallback);

    boolean isZoomSupported();

    void setDisplayOrientation(int degree);

    void setPreviewCallback(Camera.PreviewCallback previewCallback);

    void setPreviewTexture(SurfaceTexture previewTexture);

    void setPreviewDisplay(SurfaceHolder previewDisplay) throws IOException;

    void setZoomChangeListener(Camera.OnZoomChangeListener zoomChangeListener);

    void setZoom(float zoom);

    void stopPreview();

    void startPreview();


    /**
     * Size setters may only record a value; CameraProxyImpl stores preview and picture sizes for
     * its setParameters retry and ignores video and surface sizes.
     */
    void setPictureSize(Size pictureSize);

    void setPreviewSize(Size previewSize);

    void setVideoSize(Size videoSize);

    void setSurfaceSize(Size surfaceSize);

    List<Size> getSupportedPictureSizes2();

    List<Size> getSupportedPreviewSizes2();

    Bundle getExtras();

    void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawPictureCallback, Camera.PictureCallback jpegPictureCallback);

    void setFlashMode(int flashMode);

    void setFocusArea(Rect focusArea);

    /**
     * CameraProxyImpl compares this level with a threshold to decide whether a failed
     * setParameters is retried.
     */
    void setRetryLevel(int level);

    /**
     * Thrown by an implementation's constructor when its API cannot be used, so that CameraFactory
     * can fall back.
     */
    public class ApiNotSupportedException extends Exception {
    }

}
