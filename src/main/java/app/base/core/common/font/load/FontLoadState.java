package app.base.core.common.font.load;

/** Capture mode of the camera (by its position: 0 none, 1 HDR); the camera screen resets it to 0. */
public enum FontLoadState {
    NONE,
    HDR;

    private static FontLoadState state = NONE;

    public static void setState(int position) {
        state = values()[position];
    }
}
