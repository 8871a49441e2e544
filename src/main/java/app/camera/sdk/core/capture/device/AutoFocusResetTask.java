/*
 * Delayed task that CaptureResultListener posts 400 ms after the autofocus state stops changing.
 * If an autofocus callback is still waiting, it reports success and clears the callback and
 * pendingState. It then cancels the focus and precapture triggers on the repeating request.
 */
package app.camera.sdk.core.capture.device;

public class AutoFocusResetTask implements Runnable {
  public final CaptureResultListener listener;

  public AutoFocusResetTask(CaptureResultListener listener) {

    this.listener = listener;
  }

  @Override
  public void run() {
    if (Camera2Proxy.getAutoFocusCallback(listener.camera) != null) {
      Camera2Proxy.setPendingState(listener.camera, 0);
      Camera2Proxy.getAutoFocusCallback(listener.camera).onAutoFocus(true, null);
      Camera2Proxy.setAutoFocusCallback(listener.camera, null);
      CaptureResultListener.invokeSendPrecaptureTrigger(listener);
    }
  }
}
