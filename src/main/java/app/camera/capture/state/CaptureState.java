package app.camera.capture.state;

/**
 * State of the capture in progress, shared by the capture chain.
 */
public final class CaptureState {
    /** Id of the last ImageHolder made (its creation time in milliseconds). */
    public static String lastImageId;

    private CaptureState() {
    }
}
