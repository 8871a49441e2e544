/*
 * Builds mirroring transforms. flipScale gives the sign for each axis under a Mirror, and
 * flipMatrix combines that scale with a shift by the image extent along the flipped axis. Any
 * unlisted Mirror throws NoWhenBranchMatchedException, and a null mirror throws
 * NullPointerException at the switch.
 */
package imaging.core.util.geometry;

import kotlin.NoWhenBranchMatchedException;

public final class FlipKt {
    /**
     * -1 negates the mirrored axis; none leaves both axes at 1.
     */
    public static final Point2 flipScale(Mirror mirror) {
        switch (mirror) {
            case none:
                return new Point2(1.0f, 1.0f);
            case horizontal:
                return new Point2(-1.0f, 1.0f);
            case vertical:
                return new Point2(1.0f, -1.0f);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final Matrix2D flipMatrix(Mirror mirror, Size size) {
        Matrix2D matrix;
        Point2 scale = flipScale(mirror);
        Matrix2D scaleMatrix = Matrix2D.FACTORY.scale(scale.getX(), scale.getY());
        switch (mirror) {
            case none:
                matrix = Matrix2D.IDENTITY;
                break;
            case horizontal:
                // A horizontal flip shifts by the width along x, the axis flipScale negates.
                matrix = Matrix2D.FACTORY.translate(size.getWidth(), 0.0f);
                break;
            case vertical:
                // A vertical flip shifts by the height along y, the axis flipScale negates.
                matrix = Matrix2D.FACTORY.translate(0.0f, size.getHeight());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // For none, this is a unit scale times the identity.
        return scaleMatrix.multiply(matrix);
    }
}
