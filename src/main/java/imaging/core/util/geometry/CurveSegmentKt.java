/*
 * Builds a one-dimensional linear mapping between two value ranges from Matrix1D pieces.
 */
package imaging.core.util.geometry;

import kotlin._Assertions;

public final class CurveSegmentKt {
    // Maps the range [x0, x1] linearly onto [y0, y1].
    public static final Matrix1D segmentFor(float x0, float x1, float y0, float y1) {
        // Both ranges must run low to high. The check throws only when Kotlin assertions are
        // enabled; otherwise reversed ranges pass unchecked.
        boolean ordered = x0 <= x1 && y0 <= y1;
        if (_Assertions.ENABLED && !ordered) {
            throw new AssertionError("Assertion failed");
        }
        float offset = y0 - x0;
        float dy = y1 - y0;
        // When y0 equals y1, the slope is 0 and no division happens. Example: x 10..20 onto y
        // 0..50 gives offset -10 and slope 5.
        float slope = dy != 0.0f ? dy / (x1 - x0) : 0.0f;
        return Matrix1D.FACTORY.translation(offset).concat(Matrix1D.FACTORY.scaleAbout(slope, y0));
    }
}
