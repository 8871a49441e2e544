package app.shared.widget.cropper.util;

/**
 * Solves one side of a crop rectangle from the other three, keeping width / height at the given ratio.
 */
public final class AspectRatioUtil {

    public static float solveLeft(float top, float right, float bottom, float ratio) {
        return right - ratio * (bottom - top);
    }

    public static float solveX(float left, float right, float bottom, float ratio) {
        return bottom - (right - left) / ratio;
    }

    public static float solveRight(float left, float top, float bottom, float ratio) {
        return left + ratio * (bottom - top);
    }

    public static float solveBottom(float left, float top, float right, float ratio) {
        return top + (right - left) / ratio;
    }
}
