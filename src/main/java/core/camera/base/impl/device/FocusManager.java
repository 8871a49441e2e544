package core.camera.base.impl.device;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.base.common.util.support.AspectRatio;
import app.ui.widget.effects.touch.ripple.RippleTarget;
import core.camera.base.impl.device.controller.CameraControllers.CameraController;

/**
 * Runs touch focus: a touch at a point shows the ring there and asks the listener to focus on
 * it; a few seconds later focus goes back to the device's own mode. Nothing runs while paused
 * (before setup/resume, after release) or while a capture is pending.
 */
public class FocusManager {
    public interface FocusListener {
        void onFocusPoint(int x, int y);

        void onAutoFocusRequested();

        void onFocusReset();
    }

    public static final int MSG_RESET_FOCUS = 1;
    public static final long RESET_DELAY_MS = 3000;

    public final Handler handler;
    public final RippleTarget target;
    public final FocusListener listener;
    public final boolean mirror;
    public Camera.Parameters parameters;
    public CameraController controller;
    public AspectRatio aspectRatio;
    public boolean paused = true;
    public boolean captureRequested;

    public FocusManager(Looper looper, RippleTarget target, FocusListener listener, boolean mirror) {
        this.target = target;
        this.listener = listener;
        this.mirror = mirror;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RESET_FOCUS) {
                    resetFocus();
                }
            }
        };
    }

    public void setup(Camera.Parameters parameters, CameraController controller) {
        this.parameters = parameters;
        this.controller = controller;
    }

    public void resumeFocus() {
        paused = false;
    }

    /** A touch moved to (x, y): focus there, and go back to the device's mode later. */
    public void onFingerMove(int x, int y) {
        if (paused || captureRequested || controller == null) {
            return;
        }
        if (target != null && !target.moveTo(x, y)) {
            return;
        }
        handler.removeMessages(MSG_RESET_FOCUS);
        if (target != null) {
            target.press();
        }
        listener.onFocusPoint(x, y);
        listener.onAutoFocusRequested();
        handler.sendEmptyMessageDelayed(MSG_RESET_FOCUS, RESET_DELAY_MS);
    }

    public void resetFocus() {
        if (target != null) {
            target.release();
        }
        if (!paused) {
            listener.onFocusReset();
        }
    }

    /** Stops a focus run in progress; its ring goes away. */
    public void cancelFocus() {
        handler.removeMessages(MSG_RESET_FOCUS);
        if (target != null) {
            target.release();
        }
    }

    /** Drops queued steps and any pending capture. */
    public void clearPending() {
        handler.removeCallbacksAndMessages(null);
        captureRequested = false;
    }

    public void releaseFocus() {
        paused = true;
        clearPending();
        parameters = null;
        controller = null;
        if (target != null) {
            target.release();
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (target != null) {
            target.setAspectRatio(aspectRatio);
        }
    }

    public void setCaptureRequested(boolean captureRequested) {
        this.captureRequested = captureRequested;
    }
}
