package app.graphics.image.gpu.core.util;

/** Quarter turns of an image or camera frame. */
public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
