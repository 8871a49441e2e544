/*
 * Pairs a mirror with a rotation and turns them into a single affine Matrix2D for a given image
 * size; equality and hashing compare both enums by identity.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class ImageTransform {

    public final Mirror mirror;

    public final Rotation rotation;

    public ImageTransform(Mirror mirror, Rotation rotation) {
        checkNotNullParameter(mirror, "mirror");
        checkNotNullParameter(rotation, "rotation");
        this.mirror = mirror;
        this.rotation = rotation;
    }

    public final Matrix2D toMatrix(Size size) {
        checkNotNullParameter(size, "size");
        // Both matrices depend on the size, so the same transform yields different matrices for
        // different image dimensions.
        Matrix2D rotMat = RotationKt.rotationWithSize(this.rotation, size);
        Matrix2D mirrorMat = FlipKt.flipMatrix(this.mirror, size);
        // multiply applies the receiver first, so points are mirrored before they are rotated;
        // swapping the operands generally gives a different result.
        return (mirrorMat.multiply(rotMat));
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof ImageTransform))
            return false;
        ImageTransform iMageTransform = (ImageTransform)Object;
        if (this.mirror != iMageTransform.mirror)
            return false;
        if (this.rotation != iMageTransform.rotation)
            return false;
        return true;
    }

    public int hashCode() {
        int result = this.mirror.hashCode();
        result = result * 31 + this.rotation.hashCode();
        return result;
    }

    public String toString() {
        return "ImageTransform(mirror=" + this.mirror + ", rotation=" + this.rotation + ')';
    }
}
