package app.editor.core.graffiti.mask.util;

/** Image pixels per dp at the mask view's fitted scale, as its last layout set it. */
public final class PaintScale {
    public static float pixelsPerDp = 1f;

    private PaintScale() {
    }

    public static void setPixelsPerDp(float value) {
        pixelsPerDp = value;
    }
}
