/*
 * Produces quarter-turn rotation transforms. rotationMatrix gives the bare rotation, and
 * rotationWithSize pairs it with a translation built from the image size. Any unlisted rotation
 * throws NoWhenBranchMatchedException.
 */
package imaging.core.util.geometry;

import kotlin.NoWhenBranchMatchedException;

public final class RotationKt {
    public static final Matrix2D rotationWithSize(Rotation rotation, Size size) {
        Matrix2D matrix;
        switch (rotation) {
            case none:
                // No rotation needs no shift, so the identity is returned without any multiply.
                return Matrix2D.IDENTITY;
            case angle90:
                // A quarter turn shifts by the height along x. Example: a 400 by 300 size gives a
                // shift of (300, 0).
                matrix = Matrix2D.FACTORY.translate(size.getHeight(), 0.0f);
                break;
            case angle180:
                matrix = Matrix2D.FACTORY.translate(size.getWidth(), size.getHeight());
                break;
            case angle270:
                // The three-quarter turn shifts by the width along y instead.
                matrix = Matrix2D.FACTORY.translate(0.0f, size.getWidth());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return rotationMatrix(rotation).multiply(matrix);
    }

    public static final Matrix2D rotationMatrix(Rotation rotation) {
        switch (rotation) {
            case none:
                // Only the first four arguments differ between angles; the last two are always 0.
                // angle180 puts -1 in the first and fourth, and angle90 and angle270 differ only
                // in the signs of the second and third.
                return new Matrix2D(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
            case angle90:
                return new Matrix2D(0.0f, 1.0f, -1.0f, 0.0f, 0.0f, 0.0f);
            case angle180:
                return new Matrix2D(-1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f);
            case angle270:
                return new Matrix2D(0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
