package app.base.common.lib.camera.rotation;

/** Turns of the camera preview. */
public final class RotationUtils {
    /** A phone's back camera sensor is mounted a quarter turn from the screen. */
    public static final int DEFAULT_ROTATION = 90;

    private RotationUtils() {
    }

    public static int getDefaultRotation() {
        return DEFAULT_ROTATION;
    }
}
