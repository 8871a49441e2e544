/*
 * Receives completed capture results on the background handler and moves two state machines held
 * in Camera2Proxy. processFocusState runs first and handles pendingState: it resubmits flash
 * settings, reports focus moves and results, and schedules the 400 ms tasks. processCaptureState
 * then records AE and AF state and moves precaptureState toward captureStillPicture.
 * sendPrecaptureTrigger cancels the triggers and resubmits the repeating request; the delayed
 * tasks also call it.
 */
package app.camera.sdk.core.capture.device;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

public class CaptureResultListener extends CameraCaptureSession.CaptureCallback {

  public final Camera2Proxy camera;

  public CaptureResultListener(Camera2Proxy camera) {
    this.camera = camera;
  }

  public static void invokeSendPrecaptureTrigger(CaptureResultListener captureResultListener) {
    captureResultListener.sendPrecaptureTrigger();
  }

  /**
   * Stage 2 waits until AF stops passive scanning, then calls captureImage. Stage 3 moves to 4
   * when AE reports precapture or no state, or after 1300 ms anyway. Stage 4 takes the still once
   * AE leaves precapture, or after 1200 ms even if it has not.
   */
  public final void processCaptureState(CaptureResult result) {
    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
    // The AE state is stored before the stage checks, so captureImage called from stage 2 sees
    // this result's state.
    Camera2Proxy.setLastAeState(camera, aeState);
    boolean notScanning = true;
    if (afState != null) {
        if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN) {
            notScanning = false;
        }
    }
    Camera2Proxy.setAfNotScanning(camera, notScanning);
    int state = Camera2Proxy.getPrecaptureState(camera);

    if (state != 2) {
        if (state != 3) {
            if (state == 4) {
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {

                    camera.captureStillPicture();
                  Camera2Proxy.setPrecaptureState(camera, 0);
                } else if (Camera2Proxy.getCaptureStartTime(camera) != -1L && System.currentTimeMillis() - Camera2Proxy.getCaptureStartTime(camera) >= 1200L) {
                    camera.captureStillPicture();
                  Camera2Proxy.setPrecaptureState(camera, 0);
                }
            }
        } else if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {

          // Restarting the clock here means the 1200 ms wait of stage 4 counts from this point,
          // not from the precapture request.
          Camera2Proxy.setPrecaptureState(camera, 4);
          Camera2Proxy.setCaptureStartTime(camera, System.currentTimeMillis());
        } else if (Camera2Proxy.getCaptureStartTime(camera) != -1L && System.currentTimeMillis() - Camera2Proxy.getCaptureStartTime(camera) >= 1300L) {

          Camera2Proxy.setPrecaptureState(camera, 4);
          Camera2Proxy.setCaptureStartTime(camera, System.currentTimeMillis());
        }
    } else if (Camera2Proxy.isAfNotScanning(camera)) {

      Camera2Proxy.setPrecaptureState(camera, 0);
      Camera2Proxy.invokeCaptureImage(camera);
    }
  }

  public final void processFocusState(CaptureResult result) {
    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
    // Values 0, 1 and 6 only reset to 0. Value 7 applies the stored flash settings. Value 5 tracks
    // autofocus until it finishes or a delayed task ends it.
    int pendingState = Camera2Proxy.getPendingState(camera);
    if (pendingState == 0) {
      Camera2Proxy.setPendingState(camera, 0);

    } else if (pendingState == 1) {
      Camera2Proxy.setPendingState(camera, 0);
    } else if (pendingState == 6) {
      Camera2Proxy.setPendingState(camera, 0);
    } else if (pendingState == 7) {
      Camera2Proxy.setPendingState(camera, 0);
      try {
        // Applies the flashMode choice that setFlashMode stored and resubmits the preview. The 200
        // ms sleep that follows blocks the background thread, delaying later callbacks.
        Camera2Proxy.invokeApplySettings(camera, Camera2Proxy.getRequestBuilder(camera), false);
        if (Camera2Proxy.getCaptureSession(camera) != null) {
          Camera2Proxy.getCaptureSession(camera).setRepeatingRequest(Camera2Proxy.getRequestBuilder(camera).build(), Camera2Proxy.getCaptureCallback(camera), Camera2Proxy.getBackgroundHandler(camera));
        }

        try {
          Thread.sleep(200L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      } catch (CameraAccessException | IllegalStateException e2) {
      }
    } else if (pendingState == 5) {
      // Reports movement start on a change into passive scan, and movement end on a change out of
      // it, based on the previous AF state.
      if (afState != null && afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN) {
        if (afState.intValue() != Camera2Proxy.getLastAfState(camera)) {
          if (Camera2Proxy.getAutoFocusMoveCallback(camera) != null) {
            Camera2Proxy.getAutoFocusMoveCallback(camera).onAutoFocusMoving(true, null);
          }
        }
      }
      if (afState != null && Camera2Proxy.getLastAfState(camera) == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN) {
        if (afState.intValue() != Camera2Proxy.getLastAfState(camera) && Camera2Proxy.getAutoFocusMoveCallback(camera) != null) {
          Camera2Proxy.getAutoFocusMoveCallback(camera).onAutoFocusMoving(false, null);
        }
      }
      // When the AF state repeats, one 400 ms AutoFocusResetTask is posted; the return skips the
      // lastAfState update, which is not needed for an equal value.
      if (afState != null && afState.intValue() == Camera2Proxy.getLastAfState(camera)) {
        if (!Camera2Proxy.isAfTriggered(camera)) {
          Camera2Proxy.setAfTriggered(camera, true);
          Camera2Proxy.getBackgroundHandler(camera).postDelayed(new AutoFocusResetTask(this), 400L);
        }
        return;
      }
      boolean focused;
      if (afState == null) {
        focused = false;
      } else if (afState.intValue() == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
        afState.intValue() == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED) {
        focused = true;
      } else {
        focused = false;
      }
      // Focused locked and passive focused count as success. The callback fires only if no task
      // was scheduled before, and pendingState returns to 0 before the triggers are cancelled.
      if (focused) {
        if (!Camera2Proxy.isAfTriggered(camera) && Camera2Proxy.getAutoFocusCallback(camera) != null) {
          Camera2Proxy.getAutoFocusCallback(camera).onAutoFocus(true, null);
          Camera2Proxy.setAutoFocusCallback(camera, null);
          Camera2Proxy.setAfTriggered(camera, true);
        }

        Camera2Proxy.setPendingState(camera, 0);
        sendPrecaptureTrigger();
      } else if (!Camera2Proxy.isAfTriggered(camera)) {
        Camera2Proxy.setAfTriggered(camera, true);
        Camera2Proxy.getBackgroundHandler(camera).postDelayed(new AutoFocusTimeoutTask(this), 400L);
      }
    }
    // Updated last, because every check above compares against the previous state.
    if (afState != null) {
      if (afState.intValue() != Camera2Proxy.getLastAfState(camera)) {
        Camera2Proxy.setLastAfState(camera, afState);
      }
    }
  }

  /**
   * Cancels the AF and precapture triggers and sets AE on; applySettings then overwrites AE and
   * flash when the device has a flash. For flash mode 2, auto-flash AE with the flash off is
   * forced afterwards, and the preview is resubmitted.
   */
  public final void sendPrecaptureTrigger() {
    Camera2Proxy.getRequestBuilder(camera).set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
    Camera2Proxy.getRequestBuilder(camera).set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
      CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
    Camera2Proxy.getRequestBuilder(camera).set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);

    Camera2Proxy.invokeApplySettings(camera, Camera2Proxy.getRequestBuilder(camera), false);
    int flashMode = Camera2Proxy.getSelectedFlashMode(camera);
    if (flashMode == 2) {
      Camera2Proxy.getRequestBuilder(camera).set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
      Camera2Proxy.getRequestBuilder(camera).set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
    }
    try {
      if (Camera2Proxy.getCaptureSession(camera) != null) {
        Camera2Proxy.getCaptureSession(camera).setRepeatingRequest(Camera2Proxy.getRequestBuilder(camera).build(), Camera2Proxy.getCaptureCallback(camera), Camera2Proxy.getBackgroundHandler(camera));
      }
    } catch (CameraAccessException | IllegalStateException e) {
    }
  }


  @Override
  public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull
  TotalCaptureResult result) {
    // Results arriving after stopPreview or release, when the proxy has no session, are ignored.
    if (session != null && Camera2Proxy.getCaptureSession(camera) != null) {
      processFocusState(result);
      processCaptureState(result);
    }
  }

  /**
   * Partial results are not used; all state handling waits for completed results.
   */
  @Override
  public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {

  }
}
