/*
 * Delayed task that CaptureResultListener posts 400 ms after a result shows no focused state. If
 * the autofocus callback is still set, it reports success anyway, clears the callback and
 * pendingState, and cancels the triggers.
 */
package app.camera.sdk.core.capture.device;

public class AutoFocusTimeoutTask implements Runnable {
  public final CaptureResultListener listener;

  public AutoFocusTimeoutTask(CaptureResultListener listener) {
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
