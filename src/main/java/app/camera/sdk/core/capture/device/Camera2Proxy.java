/*
 * Puts an Android Camera2 device behind the CameraProxy interface, which works with the older
 * Camera callback types. The constructor reads the camera characteristics, starts a background
 * HandlerThread and asks the CameraManager to open the device, which cameraStateCallback later
 * records. startPreview builds a session with a preview surface and a JPEG ImageReader, then
 * blocks on sessionLock until SessionStateCallback reports the outcome. Focus, flash and zoom
 * change the one shared requestBuilder and resubmit it as the repeating request. takePicture posts
 * work to the background handler, where CaptureResultListener advances pendingState and
 * precaptureState from each result until captureStillPicture sends a still whose JPEG bytes reach
 * pictureCallback.
 */
package app.camera.sdk.core.capture.device;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CameraProfile;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Rational;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;


import com.bramerel.edit.free.CameraApp;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(21)
public class Camera2Proxy implements CameraProxy {

  /**
   * Taken from the global context in the constructor; it opens the device and supplies
   * characteristics both at start and in each getExtras call.
   */
  public final CameraManager cameraManager;

  /**
   * Camera device, session, capture and image callbacks are all delivered on this handler's
   * thread, and takePicture posts its work here too; stopBackgroundThread sets both fields back to
   * null.
   */
  public HandlerThread backgroundThread;
  public Handler backgroundHandler;

  /**
   * Filled by readCameraCharacteristics; while it is null, both size-list methods return null.
   */
  public StreamConfigurationMap streamConfigMap;
  public CameraCaptureSession captureSession;
  /**
   * The single preview request builder, created in createPreviewSession and changed by autoFocus,
   * setZoom, setFlashMode and the listener; a change takes effect only after setRepeatingRequest
   * is called again.
   */
  public CaptureRequest.Builder requestBuilder;
  /**
   * previewSize sets the SurfaceTexture buffer size and videoSize sets the JPEG ImageReader size;
   * createPreviewSession reads both, so both must be set before startPreview.
   */
  public Size previewSize;
  public Size videoSize;

  public SurfaceTexture surfaceTexture;
  public Surface previewSurface;
  public ImageReader imageReader;

  public CameraDevice cameraDevice;
  /**
   * Becomes true only in cameraStateCallback.onOpened; startPreview, autoFocus, setZoom and
   * setFlashMode do nothing while it is false.
   */
  public boolean cameraOpened = false;

  public boolean flashAvailable;

  /**
   * The FLASH_MODE value that applySettings writes; setFlashMode chooses it together with aeMode.
   */
  public int flashModeValue = 0;
  /**
   * Once setZoom has run, applySettings copies cropRegion into every request it prepares.
   */
  public boolean zoomApplied = false;
  public float zoomValue = 1.0F;
  public float maxZoom;

  public int jpegOrientation = 0;
  /**
   * readCameraCharacteristics replaces this with the CameraProfile high-quality value, falling
   * back to 85 if that call throws; it is cast to a byte when placed on a request.
   */
  public int jpegQuality = 85;

  /**
   * computeMeteringRegion reads only the width and height of this rect, as the focus point in
   * preview pixels.
   */
  public Rect previewRect;

  /**
   * Stays -1 until triggerAfCapture or startPrecaptureCapture stamps it; processCaptureState
   * measures its 1300 ms and 1200 ms waits from this time.
   */
  public long captureStartTime = -1L;
  /**
   * AE state from the latest result, or null when that result had none; captureImage treats null
   * the same as converged.
   */
  public Integer lastAeState = null;
  /**
   * Capture sequence stage: triggerAfCapture sets 2, startPrecaptureCapture sets 3 and
   * processCaptureState moves 3 to 4; at 0 the listener takes no capture step.
   */
  public int precaptureState = 0;
  /**
   * Makes the listener deliver the focus callback or post a delayed task at most once per
   * autoFocus call; autoFocus clears it.
   */
  public boolean afTriggered = false;
  /**
   * Written from every result: false only while the AF state is passive scan. takePicture uses it
   * to choose between an immediate capture and an AF trigger first.
   */
  public boolean afNotScanning = false;

  /**
   * autoFocus sets 5, setZoom sets 1 and setFlashMode sets 7; processFocusState acts on the value
   * and resets it to 0.
   */
  public int pendingState = 0;
  /**
   * Starts at -1, so the first AF state received always counts as a change.
   */
  public int lastAfState = -1;

  /**
   * True when CONTROL_MAX_REGIONS_AE is above zero; only then does autoFocus also send AE regions.
   */
  public boolean aeRegionsSupported;

  /**
   * Callbacks from the older Camera API. autoFocusCallback fires at most once and is then cleared;
   * pictureCallback receives the JPEG bytes.
   */
  public Camera.AutoFocusCallback autoFocusCallback = null;
  public Camera.AutoFocusMoveCallback autoFocusMoveCallback = null;
  public Camera.PreviewCallback previewCallback = null;
  public Camera.PictureCallback pictureCallback = null;


  public int cameraId = 0;
  /**
   * When true, sizes given to setPreviewSize and setVideoSize are stored height by width;
   * setDisplayOrientation sets it back to false.
   */
  public boolean swapDimensions = false;

  /**
   * Stays -2 until setFlashMode is called; modes 0 to 3 choose an aeMode and flashModeValue pair,
   * and captureImage and captureStillPicture branch on this value.
   */
  public int flashMode = -2;
  public int aeMode = 2;

  /**
   * setZoom computes cropRegion from activeArrayRect; computeMeteringRegion falls back to
   * defaultCropRegion when the builder holds no crop region.
   */
  public Rect cropRegion;
  public Rect activeArrayRect;
  public Rect defaultCropRegion;

  /**
   * Guards SessionStateCallback.sessionConfigured; createPreviewSession waits on it and the
   * session callbacks call notifyAll.
   */
  public final Object sessionLock = new Object();
  /**
   * Final and null, so getParameters always returns null.
   */
  public final Camera.Parameters cameraParameters = null;

  /**
   * Maps each of the indices 0 to 3 to a rotation in degrees, each one 90 degrees from the others.
   */
  public static final SparseIntArray orientationMap = new SparseIntArray();

  static {
    orientationMap.append(0, 90);
    orientationMap.append(1, 0);
    orientationMap.append(2, 270);
    orientationMap.append(3, 180);

  }

  /**
   * Runs on the background handler. onOpened publishes the device and sets cameraOpened; on
   * disconnect or error the device is closed and cleared and cameraOpened is set to false, so
   * later calls skip their work.
   */
  public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
    @Override
    public void onClosed(@NonNull CameraDevice camera) {
      super.onClosed(camera);
      setCameraDevice(Camera2Proxy.this, null);
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
      if (getCameraDevice(Camera2Proxy.this) != null) {
        getCameraDevice(Camera2Proxy.this).close();
        setCameraDevice(Camera2Proxy.this, null);
      }
      setCameraOpened(Camera2Proxy.this, false);
    }

    @Override
    public void onError(CameraDevice camera, int error) {
      if (getCameraDevice(Camera2Proxy.this) != null) {
        getCameraDevice(Camera2Proxy.this).close();
        setCameraDevice(Camera2Proxy.this, null);
      }
      setCameraOpened(Camera2Proxy.this, false);
    }

    @Override
    public void onOpened(CameraDevice camera) {
      setCameraDevice(Camera2Proxy.this, camera);
      setCameraOpened(Camera2Proxy.this, true);
    }


  };

  /**
   * Copies plane 0 of each image (for JPEG, the whole compressed picture) into a new array and
   * passes it to pictureCallback. The finally block closes the image so the reader, limited to 3
   * images, can accept more.
   */
  public ImageReader.OnImageAvailableListener imageAvailableListener = reader -> {
    Image image = reader.acquireNextImage();
    if (image == null) {
        return;
    }
    try {
      final int planeCount = image.getPlanes().length;
      byte[] data;
      final ByteBuffer buffer = image.getPlanes()[0].getBuffer();

      if (buffer != null) {
          data = new byte[buffer.remaining()];
          buffer.get(data);
        if (pictureCallback != null) {
          pictureCallback.onPictureTaken(data, null);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      image.close();
    }

  };

  /**
   * Every request this class submits reports to captureCallback, a CaptureResultListener bound to
   * this instance.
   */
  public final SessionStateCallback sessionStateCallback = new SessionStateCallback();
  public final CameraCaptureSession.CaptureCallback captureCallback = new CaptureResultListener(this);

  /**
   * Both configure outcomes set sessionConfigured and call notifyAll, so the thread waiting in
   * createPreviewSession always wakes; on failure, cameraOpened and the session are also cleared.
   */
  public class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public boolean sessionConfigured = false;

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
      synchronized (getSessionLock(Camera2Proxy.this)) {
        sessionConfigured = true;
        getSessionLock(Camera2Proxy.this).notifyAll();
      }
      setCameraOpened(Camera2Proxy.this, false);
      setCaptureSession(Camera2Proxy.this, null);
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
      // Locking on the class object runs configuration handling for all instances one at a time.
      // If the device has closed meanwhile, the session is not kept and only the waiter is
      // released.
      synchronized (Camera2Proxy.class) {
        if (getCameraDevice(Camera2Proxy.this) == null) {
          synchronized (getSessionLock(Camera2Proxy.this)) {
            sessionConfigured = true;
            getSessionLock(Camera2Proxy.this).notifyAll();
          }

          return;
        }
        setCaptureSession(Camera2Proxy.this, session);

        try {
          // Turns on the AF mode that getFocusModeName calls CONTINUOUS_PICTURE with the trigger
          // idle, adds flash and crop settings, then starts the repeating preview request.
          getRequestBuilder(Camera2Proxy.this).set(CaptureRequest.CONTROL_MODE, 1);
          getRequestBuilder(Camera2Proxy.this).set(CaptureRequest.CONTROL_AF_MODE, 4);
          getRequestBuilder(Camera2Proxy.this).set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
          invokeApplySettings(Camera2Proxy.this, getRequestBuilder(Camera2Proxy.this), false);
          if (getCaptureSession(Camera2Proxy.this) != null) {
            getCaptureSession(Camera2Proxy.this).setRepeatingRequest(getRequestBuilder(Camera2Proxy.this).build(),
                getCaptureCallback(Camera2Proxy.this), getBackgroundHandler(Camera2Proxy.this));
          }
        } catch (final CameraAccessException e) {
          // Clearing the session makes every method that checks captureSession skip its work.
          setCaptureSession(Camera2Proxy.this, null);
        } catch (final IllegalStateException e) {
          setCaptureSession(Camera2Proxy.this, null);
        }

        // The waiter is released only after the repeating request has been submitted or has
        // failed, so startPreview returns with the preview already running.
        synchronized (getSessionLock(Camera2Proxy.this)) {
          sessionConfigured = true;
          getSessionLock(Camera2Proxy.this).notifyAll();
        }

        // The preview callback gets null data; the call only signals that the session is
        // configured.
        if (getPreviewCallback(Camera2Proxy.this) != null) {
          getPreviewCallback(Camera2Proxy.this).onPreviewFrame(null, null);
        }


      }
    }

    @Override
    public void onClosed(@NonNull final CameraCaptureSession session) {
    }

    /**
     * Reads the flag of the instance passed in, not of this one.
     */
    public boolean isSessionConfigured(SessionStateCallback sessionStateCallback) {
      return sessionStateCallback.sessionConfigured;
    }
  }

  /**
   * Creates a new instance for the camera with the given number
   *
   * @param cameraId the device index of the camera to be instantiated
   * @throws ApiNotSupportedException if the camera is not supported
   */
  public Camera2Proxy(int cameraId) throws ApiNotSupportedException {
    // Order matters: readCameraCharacteristics needs cameraManager, and openCamera delivers its
    // result on backgroundHandler, so the thread must start first. Opening completes
    // asynchronously, so cameraOpened may still be false when the constructor returns.
    this.cameraManager = (CameraManager) CameraApp.getGlobalContext().getSystemService(Context.CAMERA_SERVICE);
    this.cameraId = cameraId;
    readCameraCharacteristics();
    startBackgroundThread();
    this.openCamera();
  }


  /**
   * Needs cameraDevice, surfaceTexture, previewSize and videoSize. Both surfaces join the session,
   * but the repeating request targets only the preview surface; only still requests target the
   * ImageReader.
   */
  public final void createPreviewSession() {
    try {
      this.imageReader = ImageReader.newInstance(videoSize.getWidth(), videoSize.getHeight(), ImageFormat.JPEG, 3);
      this.imageReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);


      this.surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
      this.previewSurface = new Surface(surfaceTexture);

      this.requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
      this.requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
      this.requestBuilder.addTarget(previewSurface);

      final List<Surface> outputSurfaces = Arrays.asList(previewSurface, imageReader.getSurface());
      // Resetting the flag before createCaptureSession keeps a true value left from an earlier
      // session from ending the wait below too early.
      synchronized (sessionLock) {
        sessionStateCallback.sessionConfigured = false;
      }
      cameraDevice.createCaptureSession(outputSurfaces, sessionStateCallback, backgroundHandler);

      // Block until the session callback reports the configuration result
      synchronized (sessionLock) {
        // The loop guards against spurious wakeups, and an interrupt only prints and waits again.
        // The configure callback runs on backgroundHandler, so this wait only ends if the caller
        // is on a different thread.
        while (!sessionStateCallback.isSessionConfigured(sessionStateCallback)) {
          try {
            sessionLock.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    } catch (CameraAccessException e) {
      // An access failure leaves no session; any other exception is dropped and the method
      // returns.
      this.captureSession = null;
    } catch (Exception e) {
    }
  }

  public final void startBackgroundThread() {
    backgroundThread = new HandlerThread("CameraBackground");
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  /**
   * quitSafely lets messages already queued run, and join waits for the thread to end; the fields
   * are cleared only if join returns without an interrupt.
   */
  public final void stopBackgroundThread() {
    if (backgroundThread == null) {
      return;
    }
    backgroundThread.quitSafely();
    try {
      backgroundThread.join();
      backgroundThread = null;
      backgroundHandler = null;
    } catch (InterruptedException e) {
    }
  }


  /**
   * On API 23 and above the device opens only if CAMERA permission is granted; otherwise nothing
   * happens and cameraOpened stays false. The open result arrives later through
   * cameraStateCallback.
   */
  public final void openCamera() {
    cameraOpened = false;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (CameraApp.getGlobalContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
          cameraManager.openCamera(String.valueOf(cameraId), cameraStateCallback, backgroundHandler);
        }
      } else {
        cameraManager.openCamera(String.valueOf(cameraId), cameraStateCallback, backgroundHandler);
      }
    } catch (final CameraAccessException e) {
    }
  }

  /**
   * Stores the callback and sets pendingState to 5 so processFocusState tracks focus. It then
   * switches to the AF mode getFocusModeName calls AUTO and aims AF (and AE, when supported) at
   * computeMeteringRegion with weight 1000.
   */
  @Override
  public void autoFocus(Object o) {
    if (cameraOpened && captureSession != null) {
      autoFocusCallback = (Camera.AutoFocusCallback) o;
      try {
        pendingState = 5;
        afTriggered = false;
        requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 1);
        requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,
            new MeteringRectangle[] {new MeteringRectangle(computeMeteringRegion(), 1000)});
        if (aeRegionsSupported) {
          requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS,
              new MeteringRectangle[] {new MeteringRectangle(computeMeteringRegion(), 1000)});
        }
        applySettings(requestBuilder, false);

        // With both triggers idle, the request is sent once as the repeating request and once as a
        // single capture; the repeating request is then replaced by one carrying AF and precapture
        // START.
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
        requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 0);

        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);

        captureSession.capture(requestBuilder.build(), captureCallback, backgroundHandler);
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraCharacteristics.CONTROL_AF_TRIGGER_START);
        requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
        // Later builds from requestBuilder start with the AF trigger idle again.
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
      } catch (final CameraAccessException | IllegalStateException ignored) {
      }
    }
  }

  @Override
  public void cancelAutoFocus() {
  }

  @Override
  public void reconnect() {

    boolean opened = this.cameraOpened;
  }

  @Override
  public void setAutoFocusMoveCallback(Object o) {
    // The move callback is kept only while a session exists; otherwise the argument is dropped.
    if (cameraOpened && captureSession != null) {
      autoFocusMoveCallback = (Camera.AutoFocusMoveCallback) o;
    }
  }

  @Override
  public float getMaxZoom() {
    return maxZoom;
  }

  /**
   * zoomValue and zoomApplied are stored before the session check. The crop is centred in the
   * active array: for 4000x3000 at zoom 2, the centre is (2000,1500), the half sizes are 1000 and
   * 750, and the crop is (1000,750,3000,2250).
   */
  @Override
  public void setZoom(float value) {
    this.zoomValue = value;
    zoomApplied = true;
    if (this.cameraOpened && captureSession != null) {
      try {
        int cX = activeArrayRect.width() / 2;
        int cY = activeArrayRect.height() / 2;
        int halfWidth = (int) (activeArrayRect.width() / (zoomValue * 2.0));
        int halfHeight = (int) (activeArrayRect.height() / (zoomValue * 2.0));
        cropRegion = new Rect(cX - halfWidth, cY - halfHeight, cX + halfWidth, cY + halfHeight);
        requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        // For pendingState 1, processFocusState only resets the value to 0.
        pendingState = 1;
        requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
        // Returns to the AF mode getFocusModeName calls CONTINUOUS_PICTURE, with the trigger idle,
        // so the zoomed preview keeps focusing.
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
      } catch (final CameraAccessException | IllegalStateException ignored) {
      }
    }
  }

  @Override
  public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
  }

  @Override
  public void setDisplayOrientation(int degrees) {

    // The degrees go directly to JPEG_ORIENTATION on later stills, and dimension swapping is
    // turned off.
    this.swapDimensions = false;
    jpegOrientation = degrees;
  }

  @Override
  public void unlock() {

  }

  @Override
  public void lock() {

  }

  @Override
  public boolean isZoomSupported() {
    return true;
  }

  @Override
  public List<app.base.common.util.support.Size> getSupportedPictureSizes2() {
    // Converts the JPEG output sizes from the stream map into the app's Size type; returns null
    // when no stream map was read.
    if (streamConfigMap != null) {
      Size[] pictureSizes = streamConfigMap.getOutputSizes(ImageFormat.JPEG);
      List<app.base.common.util.support.Size> supportedSizes = new ArrayList<>();
      for (Size size : pictureSizes) {
        supportedSizes.add(new app.base.common.util.support.Size(size.getWidth(), size.getHeight()));
      }
      return supportedSizes;
    }
    return null;
  }

  @Override
  public List<app.base.common.util.support.Size> getSupportedPreviewSizes2() {
    // Same conversion for SurfaceTexture output sizes; also returns null without a stream map.
    if (streamConfigMap != null) {
      Size[] previewSizes = streamConfigMap.getOutputSizes(SurfaceTexture.class);
      List<app.base.common.util.support.Size> supportedSizes = new ArrayList<>();
      for (Size size : previewSizes) {
        supportedSizes.add(new app.base.common.util.support.Size(size.getWidth(), size.getHeight()));
      }
      return supportedSizes;
    }
    return null;
  }

  @Override
  public void setPreviewSize(app.base.common.util.support.Size size) {
    if (size != null) {
      // With swapping on, 1920x1080 is stored as 1080x1920, and previewRect then becomes
      // (0,0,540,960).
      if (swapDimensions) {
        previewSize = new Size(size.getHeight(), size.getWidth());
      } else {
        previewSize = new Size(size.getWidth(), size.getHeight());
      }
      // The preview rect feeds computeMeteringRegion: its width and height become the focus point.
      // Here they are set from half of the preview width and half of the preview height.
      previewRect = new Rect(0, 0, previewSize.getWidth() / 2, previewSize.getHeight() / 2);
    }
  }

  public void setThumbnailSize(app.base.common.util.support.Size size) {
  }

  @Override
  public void setPictureSize(app.base.common.util.support.Size size) {

  }

  @Override
  public void setVideoSize(app.base.common.util.support.Size size) {
    if (size != null) {
      // Uses the same swap rule as setPreviewSize; videoSize sets the ImageReader size at the next
      // startPreview.
      if (swapDimensions) {
        videoSize = new Size(size.getHeight(), size.getWidth());
      } else {
        videoSize = new Size(size.getWidth(), size.getHeight());
      }
    }

  }

  @Override
  public void setPreviewTexture(SurfaceTexture texture) {
    this.surfaceTexture = texture;

  }

  @Override
  public void setFocusArea(Rect rect) {
    // Only width and height count in computeMeteringRegion, so a rect (0,0,w,h) puts the focus
    // point at (w,h) in preview pixels.
    this.previewRect = rect;

  }

  @Override
  public void setPreviewDisplay(SurfaceHolder holder) {
  }

  @Override
  public void startPreview() {
    // Does nothing until onOpened has run; otherwise the caller blocks until the session reports
    // its configure result.
    if (cameraOpened) {
      createPreviewSession();
    }
  }

  @Override
  public void stopPreview() {
    // Closes the session and reader but keeps the device open, so startPreview can build a new
    // session.
    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }
    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }
  }

  @Override
  public void setPreviewCallback(Camera.PreviewCallback cb) {
    previewCallback = cb;
    // Clearing pictureCallback makes the image listener drop any JPEG that arrives afterwards.
    pictureCallback = null;
  }

  @Override
  public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
  }

  @Override
  public void addCallbackBuffer(byte[] b) {
  }

  @Override
  public void setErrorCallback(Camera.ErrorCallback errorCallback) {
  }

  @Override
  public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
    // The shutter and raw callbacks are not used. The choice runs on the background thread, where
    // capture results also update afNotScanning and precaptureState.
    pictureCallback = jpeg;
    backgroundHandler.post(new Runnable() {
      @Override
      public void run() {
        if (isAfNotScanning(Camera2Proxy.this)) {
          invokeCaptureImage(Camera2Proxy.this);
        } else {
          // While AF is passive scanning, an AF trigger is sent first; processCaptureState calls
          // captureImage once stage 2 sees scanning end.
          invokeTriggerAfCapture(Camera2Proxy.this);
        }
      }
    });
  }

  public final void captureImage() {
    if (captureSession == null) {
      return;
    }
    // Modes 1 and 3 capture at once. Mode 0 captures at once when AE is converged or unknown.
    // Every other case, including mode 2, -2, or mode 0 with AE still adjusting, runs a precapture
    // first.
    if (flashMode == 1 || flashMode == 3) {
      captureStillPicture();
    } else {
      Integer aeState = lastAeState;

      boolean aeNotConverged = aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED ? false : true;
      if (flashMode == 0 && !aeNotConverged) {
        captureStillPicture();
      } else {
        startPrecaptureCapture();
      }
    }

  }


  /**
   * The still request targets only the ImageReader, so the repeating preview keeps running.
   * applySettings runs first, and the flash lines after it override its FLASH_MODE.
   */
  public void captureStillPicture() {
    try {
      if (cameraDevice == null || captureSession == null) {
        return;
      }
      final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
      captureBuilder.addTarget(imageReader.getSurface());
      captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
      captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

      applySettings(captureBuilder, false);
      captureBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraCharacteristics.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
      captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraCharacteristics.CONTROL_AF_TRIGGER_IDLE);

      // With flash mode 2, the still uses torch flash; every other mode sends the still with the
      // flash off.
      if (flashMode == 2) {
        captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
      } else {
        captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
      }

      captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation);
      captureBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) jpegQuality);
      // Setting stage 0 stops processCaptureState from starting another still for this sequence.
      precaptureState = 0;

      if (captureSession != null) {
        captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
      }
    } catch (final Exception e) {
    }
  }

  /**
   * Sends a single AF start in AUTO mode at the metering region to the preview surface only. Stage
   * 2 makes processCaptureState call captureImage once AF reports that it is no longer passive
   * scanning.
   */
  public final void triggerAfCapture() {
    if (cameraDevice == null || captureSession == null) {
      return;
    }
    try {
      final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
      captureBuilder.addTarget(previewSurface);
      captureBuilder.set(CaptureRequest.CONTROL_MODE, 1);
      captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
      captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
      captureBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,
          new MeteringRectangle[] {new MeteringRectangle(computeMeteringRegion(), 1000)});
      captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);

      applySettings(captureBuilder, false);
      captureStartTime = System.currentTimeMillis();
      precaptureState = 2;
      captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
    } catch (final Exception ignored) {
    }
  }

  /**
   * applySettings runs with autoFlash true, so flash mode 2 requests always-flash AE with a single
   * flash. Stage 3 then moves to 4 and on to captureStillPicture as results arrive.
   */
  public final void startPrecaptureCapture() {
    if (cameraDevice == null) {
      return;
    }
    try {
      final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
      captureBuilder.addTarget(previewSurface);
      captureBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
      captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
      captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);

      applySettings(captureBuilder, true);
      captureStartTime = System.currentTimeMillis();
      captureBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraCharacteristics.CONTROL_AE_PRECAPTURE_TRIGGER_START);
      precaptureState = 3;
      captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
    } catch (final Exception e) {
    }
  }

  public void setSceneMode(int mode) {

  }

  @Override
  public void setFaceDetectionListener(Object listener) {

  }

  @Override
  public void startFaceDetection() {

  }

  @Override
  public void stopFaceDetection() {

  }

  public void setRecordingHint(boolean hint) {

  }

  @Override
  public Camera.Parameters getParameters() {
    return cameraParameters;
  }

  @Override
  public void setParameters(Camera.Parameters params) {

  }

  @Override
  public Bundle getExtras() {
    // Characteristics are read again on each call, which also refreshes flashAvailable. Values
    // read from requestBuilder describe the current preview request and are left out while the
    // builder is null.
    Bundle bundle = new Bundle();
    CameraCharacteristics characteristics = null;
    try {
      characteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraId));
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
    Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    flashAvailable = hasFlash != null && hasFlash.booleanValue();
    Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
    if (level != null) {
      // Keys end by type: _l for int, _b for boolean, _d for float and _s for string.
      bundle.putInt("camera_level_l", level);
    }
    Boolean aeLock = requestBuilder != null ? requestBuilder.get(CaptureRequest.CONTROL_AE_LOCK) : null;
    if (aeLock != null) {
      bundle.putBoolean("auto_exposure_lock_b", aeLock);
    }
    Boolean awbLock = requestBuilder != null ? requestBuilder.get(CaptureRequest.CONTROL_AWB_LOCK) : null;
    if (awbLock != null) {
      bundle.putBoolean("auto_white_balance_lock_b", awbLock);
    }
    Rational compensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
    if (compensationStep != null) {
      bundle.putFloat("exposure_compensation_step_d", compensationStep.floatValue());
    }
    Integer compensationIndex = requestBuilder != null ? requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) : null;
    if (compensationIndex != null) {
      bundle.putInt("exposure_compensation_index_l", compensationIndex);
    }
    Float hyperfocalDistance = characteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
    if (hyperfocalDistance != null) {
      bundle.putFloat("focus_distance_far_index_d", hyperfocalDistance);
    }
    Float minimumFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
    if (minimumFocusDistance != null) {
      bundle.putFloat("focus_distance_near_index_d", minimumFocusDistance);
    }
    if (requestBuilder != null) {
      Float focusDistance = requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
      if (focusDistance != null) {
        bundle.putFloat("focus_distance_optimal_index_d", focusDistance);
      }
    }
    if (requestBuilder != null) {
      Integer antibandingMode = requestBuilder.get(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE);
      if (antibandingMode != null) {
        bundle.putString("antibanding_s", getAntibandingName(antibandingMode));
      }
    }
    if (flashAvailable) {
      bundle.putString("flash_mode_s", getFlashModeName());
    }
    if (requestBuilder != null) {
      Integer afMode = requestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
      if (afMode != null) {
        bundle.putString("focus_mode_s", getFocusModeName(afMode));
      }
      Integer sceneMode = requestBuilder.get(CaptureRequest.CONTROL_SCENE_MODE);
      if (sceneMode != null) {
        bundle.putString("scene_mode_s", getSceneModeName(sceneMode));
      }
      Integer awbMode = requestBuilder.get(CaptureRequest.CONTROL_AWB_MODE);
      if (awbMode != null) {
        bundle.putString("white_balance_s", getWhiteBalanceName(awbMode));
      }
      // The cast truncates the zoom, so 2.5 is reported as 2.
      bundle.putInt("zoom_l", (int) zoomValue);
      Float focalLength = requestBuilder.get(CaptureRequest.LENS_FOCAL_LENGTH);
      if (focalLength != null) {
        bundle.putFloat("focal_length_d", focalLength);
      }
    }
    return bundle;
  }

  @Override
  public void setFlashMode(int mode) {
    // flashMode is stored even for values other than 0 to 3, which keep the previous aeMode and
    // flashModeValue.
    flashMode = mode;
    switch (mode) {
      case 0:
        aeMode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
        flashModeValue = CaptureRequest.FLASH_MODE_OFF;
        break;
      case 1:
        aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
        flashModeValue = CaptureRequest.FLASH_MODE_OFF;
        break;
      case 2:
        aeMode = CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
        flashModeValue = CaptureRequest.FLASH_MODE_OFF;
        break;
      case 3:
        aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
        flashModeValue = CaptureRequest.FLASH_MODE_TORCH;
        break;
      default:
        break;
    }
    // The repeating request first gets AE on with the flash off and pendingState 7.
    // processFocusState then applies the stored choice through applySettings on the next result.
    if (flashAvailable && cameraOpened && captureSession != null) {
      try {
        requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
        if (flashAvailable) {
          requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
          requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
        pendingState = 7;
        captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
        try {
          // The 200 ms sleep blocks the calling thread after the request is sent.
          Thread.sleep(200);
          return;
        } catch (InterruptedException e) {
          e.printStackTrace();
          return;
        }
      } catch (CameraAccessException | IllegalStateException ignored) {
      }
    }
  }

  @Override
  public int getFlashMode() {
    return flashMode;
  }

  @Override
  public void release() {
    // Clearing cameraOpened first makes the other methods skip their work while resources are
    // closed. The background thread is stopped last, after the close calls.
    cameraOpened = false;
    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }
    if (cameraDevice != null) {
      cameraDevice.close();
      cameraDevice = null;
    }
    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }
    stopBackgroundThread();

  }

  public final void readCameraCharacteristics() throws ApiNotSupportedException {

    try {
      // The quality value comes from CameraProfile; 85 is used when that call throws.
      jpegQuality = CameraProfile.getJpegEncodingQualityParameter(CameraProfile.QUALITY_HIGH);
    } catch (RuntimeException e) {
      jpegQuality = 85;
    }

    try {
      // A CameraAccessException leaves these fields at their defaults, and construction continues.
      CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraId));
      streamConfigMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

      Boolean bool = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
      flashAvailable = bool != null && bool.booleanValue();
      maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).floatValue();
      activeArrayRect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

      // activeArrayRect and defaultCropRegion hold the same active array rectangle.
      int level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL).intValue();
      defaultCropRegion = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
      aeRegionsSupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE).intValue() > 0;

      // A device is rejected when hasSupportedSize finds no preview size large enough, and the
      // constructor then throws.
      if (!hasSupportedSize(level)) {
        throw new ApiNotSupportedException();
      }
    } catch (final CameraAccessException accessException) {
    } catch (AssertionError e) {
      throw new ApiNotSupportedException();
    }
  }

  /**
   * Returns false for hardware level value 2. Otherwise it compares the display's longer side with
   * the longer side of each SurfaceTexture size and returns true at the first size at least as
   * large. For a 1080x2340 display, 1920x1080 fails and 3264x2448 passes.
   */
  public final boolean hasSupportedSize(int hardwareLevel) {
    if (hardwareLevel == 2) {
      return false;
    }
    Point point = DisplayUtils2.getDisplaySize();
    int largestSide = point.x;
    if (largestSide <= point.y) {
      largestSide = point.y;
    }
    boolean hasSupportedSize = false;
    for (Size size : streamConfigMap.getOutputSizes(SurfaceTexture.class)) {
      int maxSize = size.getHeight();
      if (maxSize <= size.getWidth()) {
        maxSize = size.getWidth();
      }
      if (largestSide <= maxSize) {
        hasSupportedSize = true;
      } else {
        hasSupportedSize = false;
      }
      if (hasSupportedSize) {
        break;
      }
    }
    return hasSupportedSize;
  }

  /**
   * Callers use this before building each request; values it would override, such as flash on
   * stills or in sendPrecaptureTrigger, are set after the call. Flash keys are written only when
   * the device has a flash.
   */
  public final void applySettings(CaptureRequest.Builder builder, boolean autoFlash) {
    if (zoomApplied) {
      builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
    }
    if (flashAvailable) {
      // Only a precapture request with flash mode 2 gets always-flash AE and a single flash; every
      // other request gets the stored aeMode and flashModeValue pair.
      if (flashMode == 2 && autoFlash) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
      } else {
        builder.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
        builder.set(CaptureRequest.FLASH_MODE, flashModeValue);
      }
    }

  }

  /**
   * These static helpers give the listener, the delayed tasks and the inner callbacks access to
   * the fields; each setter returns the value it wrote.
   */
  public static Object getSessionLock(Camera2Proxy camera) {
    return camera.sessionLock;
  }

  public static Handler getBackgroundHandler(Camera2Proxy camera) {
    return camera.backgroundHandler;
  }

  public static CameraCaptureSession getCaptureSession(Camera2Proxy camera) {
    return camera.captureSession;
  }

  public static CameraCaptureSession setCaptureSession(Camera2Proxy camera, CameraCaptureSession captureSession) {
    camera.captureSession = captureSession;
    return captureSession;
  }

  public static CaptureRequest.Builder getRequestBuilder(Camera2Proxy camera) {
    return camera.requestBuilder;
  }

  public static CameraCaptureSession.CaptureCallback getCaptureCallback(Camera2Proxy camera) {
    return camera.captureCallback;
  }

  public static CameraDevice getCameraDevice(Camera2Proxy camera) {
    return camera.cameraDevice;
  }

  public static CameraDevice setCameraDevice(Camera2Proxy camera, CameraDevice cameraDevice) {
    camera.cameraDevice = cameraDevice;
    return cameraDevice;
  }

  public static boolean setCameraOpened(Camera2Proxy camera, boolean camOpened) {
    camera.cameraOpened = camOpened;
    return camOpened;
  }

  public static boolean isAfNotScanning(Camera2Proxy camera) {
    return camera.afNotScanning;
  }


  public static boolean setAfNotScanning(Camera2Proxy camera, boolean afNotScanning) {
    camera.afNotScanning = afNotScanning;
    return afNotScanning;
  }

  public static boolean isAfTriggered(Camera2Proxy camera) {
    return camera.afTriggered;
  }

  public static boolean setAfTriggered(Camera2Proxy camera, boolean afTriggered) {
    camera.afTriggered = afTriggered;
    return afTriggered;
  }

  public static int getSelectedFlashMode(Camera2Proxy camera) {
    return camera.flashMode;
  }

  public static int getPendingState(Camera2Proxy camera) {
    return camera.pendingState;
  }

  public static int setPendingState(Camera2Proxy camera, int pendingState) {
    camera.pendingState = pendingState;
    return pendingState;
  }

  public static int getLastAfState(Camera2Proxy camera) {
    return camera.lastAfState;
  }

  public static int setLastAfState(Camera2Proxy camera, int lastAfState) {
    camera.lastAfState = lastAfState;
    return lastAfState;
  }

  public static int getPrecaptureState(Camera2Proxy camera) {
    return camera.precaptureState;
  }

  public static int setPrecaptureState(Camera2Proxy camera, int precaptureState) {
    camera.precaptureState = precaptureState;
    return precaptureState;
  }

  public static Camera.AutoFocusMoveCallback getAutoFocusMoveCallback(Camera2Proxy camera) {
    return camera.autoFocusMoveCallback;
  }

  public static Camera.AutoFocusCallback getAutoFocusCallback(Camera2Proxy camera) {
    return camera.autoFocusCallback;
  }

  public static Camera.AutoFocusCallback setAutoFocusCallback(Camera2Proxy camera, Camera.AutoFocusCallback autoFocusCallback) {
    camera.autoFocusCallback = autoFocusCallback;
    return autoFocusCallback;
  }

  public static long getCaptureStartTime(Camera2Proxy camera) {
    return camera.captureStartTime;
  }

  public static void invokeApplySettings(Camera2Proxy camera, CaptureRequest.Builder builder, boolean autoflash) {
    camera.applySettings(builder, autoflash);
  }

  public static void invokeCaptureImage(Camera2Proxy camera) {
    camera.captureImage();
  }

  public static void invokeTriggerAfCapture(Camera2Proxy camera) {
    camera.triggerAfCapture();
  }

  public static Camera.PreviewCallback getPreviewCallback(Camera2Proxy camera) {
    return camera.previewCallback;
  }

  public static Integer setLastAeState(Camera2Proxy camera, final Integer lastAeState) {
    camera.lastAeState = lastAeState;
    return lastAeState;
  }

  public static long setCaptureStartTime(Camera2Proxy camera, long captureStartTime) {
    camera.captureStartTime = captureStartTime;
    return captureStartTime;
  }


  /**
   * Needs requestBuilder, previewSize and previewRect to be set. It maps the preview point into
   * crop-region pixels and returns a box reaching 5% of the region size on each side, clamped to
   * the region's width and height.
   */
  public final Rect computeMeteringRegion() {
    Rect meteringRegion = new Rect();
    Rect availableRegion = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
    if (availableRegion == null) {
      availableRegion = defaultCropRegion;
    }
    int regionWidth = availableRegion.width();
    int regionHeight = availableRegion.height();
    int offsetX;
    float scale;
    int offsetY;
    // Fit the preview into the crop region and find the offset of the fitted area
    if (previewSize.getHeight() * regionWidth > previewSize.getWidth() * regionHeight) {
      // Example: a 4000x3000 crop at (0,0) with a 1920x1080 preview takes this else branch. scale
      // = 4000/1920, about 2.083, and offsetY = (3000 - 2250)/2 = 375.
      scale = (float) ((regionHeight * 1.0d) / previewSize.getHeight());
      offsetX = ((int) (((float) regionWidth) - (((float) previewSize.getWidth()) * scale))) / 2;
      offsetY = 0;
    } else {
      scale = (float) ((regionWidth * 1.0d) / previewSize.getWidth());
      offsetY = ((int) (((float) regionHeight) - (((float) previewSize.getHeight()) * scale))) / 2;
      offsetX = 0;
    }
    // Continuing the example, previewRect 960x540 gives x = 2000 and y = 1125 + 375 = 1500; the
    // box is (1800,1350,2200,1650).
    float x = ((((float) previewRect.width()) * scale) + ((float) offsetX)) + ((float) availableRegion.left);
    float y = ((((float) previewRect.height()) * scale) + ((float) offsetY)) + ((float) availableRegion.top);
    if (cameraId == 1) {
      // Camera 1 measures the vertical position from the other edge
      y = ((((float) regionHeight) - (((float) previewRect.height()) * scale)) - ((float) offsetY)) - ((float) availableRegion.top);
    }
    // The 5% margin is 200 horizontally and 150 vertically on a 4000x3000 region; each edge is
    // clamped to 0..width or 0..height.
    meteringRegion.left = DisplayUtils2.clamp((int) (((double) x) - (((double) availableRegion.width()) * 0.05d)), 0, availableRegion.width());
    meteringRegion.right = DisplayUtils2.clamp((int) (((double) x) + (((double) availableRegion.width()) * 0.05d)), 0, availableRegion.width());
    meteringRegion.top = DisplayUtils2.clamp((int) (((double) y) - (((double) availableRegion.height()) * 0.05d)), 0, availableRegion.height());
    meteringRegion.bottom = DisplayUtils2.clamp((int) (((double) y) + (((double) availableRegion.height()) * 0.05d)), 0, availableRegion.height());
    return meteringRegion;
  }

  /**
   * Maps AF mode values 0 to 5 to the names getExtras reports; any other value gives an empty
   * string.
   */
  public final String getFocusModeName(int mode) {
    String name;
    switch (mode) {
      case 0:
        name = "OFF";
        break;
      case 1:
        name = "AUTO";
        break;
      case 2:
        name = "MACRO";
        break;
      case 3:
        name = "CONTINUOUS_VIDEO";
        break;
      case 4:
        name = "CONTINUOUS_PICTURE";
        break;
      case 5:
        name = "CONTROL_AF_MODE_EDOF";
        break;
      default:
        name = "";
        break;
    }
    return name;
  }

  /**
   * Maps scene mode values 0 to 19 to names; values outside that range give an empty string.
   */
  public final String getSceneModeName(int mode) {
    String name;
    switch (mode) {
      case 0:
        name = "CONTROL_SCENE_MODE_DISABLED";
        break;
      case 1:
        name = "CONTROL_SCENE_MODE_FACE_PRIORITY";
        break;
      case 2:
        name = "CONTROL_SCENE_MODE_ACTION";
        break;
      case 3:
        name = "CONTROL_SCENE_MODE_PORTRAIT";
        break;
      case 4:
        name = "CONTROL_SCENE_MODE_LANDSCAPE";
        break;
      case 5:
        name = "CONTROL_SCENE_MODE_NIGHT";
        break;
      case 6:
        name = "CONTROL_SCENE_MODE_NIGHT_PORTRAIT";
        break;
      case 7:
        name = "CONTROL_SCENE_MODE_THEATRE";
        break;
      case 8:
        name = "CONTROL_SCENE_MODE_BEACH";
        break;
      case 9:
        name = "CONTROL_SCENE_MODE_SNOW";
        break;
      case 10:
        name = "CONTROL_SCENE_MODE_SUNSET";
        break;
      case 11:
        name = "CONTROL_SCENE_MODE_STEADYPHOTO";
        break;
      case 12:
        name = "CONTROL_SCENE_MODE_FIREWORKS";
        break;
      case 13:
        name = "CONTROL_SCENE_MODE_SPORTS";
        break;
      case 14:
        name = "CONTROL_SCENE_MODE_PARTY";
        break;
      case 15:
        name = "CONTROL_SCENE_MODE_CANDLELIGHT";
        break;
      case 16:
        name = "CONTROL_SCENE_MODE_BARCODE";
        break;
      case 17:
        name = "CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO";
        break;
      case 18:
        name = "CONTROL_SCENE_MODE_HDR";
        break;
      case 19:
        name = "CONTROL_SCENE_MODE_FACE_PRIORITY_LOW_LIGHT";
        break;
      default:
        name = "";
        break;
    }
    return name;
  }

  /**
   * Maps antibanding values 0 to 3 to names; any other value gives an empty string.
   */
  public final String getAntibandingName(int mode) {
    String name;
    switch (mode) {
      case 0:
        name = "OFF";
        break;
      case 1:
        name = "50HZ";
        break;
      case 2:
        name = "60HZ";
        break;
      case 3:
        name = "AUTO";
        break;
      default:
        name = "";
        break;
    }
    return name;
  }

  /**
   * Reads the flashMode field rather than the request, so the unset value -2 gives an empty
   * string.
   */
  public final String getFlashModeName() {
    int mode = flashMode;
    String name;
    switch (mode) {
      case 0:
        name = "auto";
        break;
      case 1:
        name = "off";
        break;
      case 2:
        name = "on";
        break;
      case 3:
        name = "torch";
        break;
      default:
        name = "";
        break;
    }
    return name;
  }

  /**
   * Maps white balance values 0 to 8 to names; any other value gives an empty string.
   */
  public final String getWhiteBalanceName(int mode) {
    String name ;
    switch (mode) {
      case 0:
        name ="CONTROL_AWB_MODE_OFF";
        break;

      case 1:
        name ="CONTROL_AWB_MODE_AUTO";
        break;

      case 2:
        name ="CONTROL_AWB_MODE_INCANDESCENT";
        break;

      case 3:
        name ="CONTROL_AWB_MODE_FLUORESCENT";
        break;

      case 4:
        name ="CONTROL_AWB_MODE_WARM_FLUORESCENT";
        break;

      case 5:
        name ="CONTROL_AWB_MODE_DAYLIGHT";
        break;

      case 6:
        name ="CONTROL_AWB_MODE_CLOUDY_DAYLIGHT";
        break;

      case 7:
        name ="CONTROL_AWB_MODE_TWILIGHT";
        break;

      case 8:
        name ="CONTROL_AWB_MODE_SHADE";
        break;

      default:
        name ="";
        break;

    }
    return name;
  }

  /** Retry level the opener sets; the Camera2 path opens once and only keeps it. */
  public int retryLevel;

  @Override
  public void setRetryLevel(int level) {
    this.retryLevel = level;
  }

  /** The Camera2 path sizes its surface from the preview size (setPreviewSize). */
  @Override
  public void setSurfaceSize(app.base.common.util.support.Size surfaceSize) {
  }

  /** Camera2 plays no shutter sound of its own: nothing to switch. */
  @Override
  public void enableShutterSound(boolean enabled) {
  }
}
