package core.ui.base;

import android.view.OrientationEventListener;

import core.camera.base.impl.listener.CameraEventListener;
import jalrito.wslo.deassof.Api;

/**
 * Follows how the device is held and tells one listener each time the quarter turn changes:
 * 1 upright, 2 turned right, 4 upside down, 8 turned left.
 */
public class OrientationTracker {
    private static OrientationTracker instance;

    public CameraEventListener listener;
    public OrientationEventListener sensor;
    public int orientation = -1;

    public static synchronized OrientationTracker getInstance() {
        if (instance == null) {
            instance = new OrientationTracker();
        }
        return instance;
    }

    public void register(CameraEventListener listener) {
        this.listener = listener;
        if (sensor == null) {
            sensor = new OrientationEventListener(Api.getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int quarter = 1 << (((degrees + 45) / 90) % 4);
                    if (quarter != orientation) {
                        orientation = quarter;
                        if (OrientationTracker.this.listener != null) {
                            OrientationTracker.this.listener.onOrientationChange(quarter);
                        }
                    }
                }
            };
        }
        if (sensor.canDetectOrientation()) {
            sensor.enable();
        }
    }

    public void unregister() {
        listener = null;
        if (sensor != null) {
            sensor.disable();
        }
        orientation = -1;
    }
}
