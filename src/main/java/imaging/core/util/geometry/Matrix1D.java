/*
 * Represents a one-dimensional scale-and-offset map, composed through concat, with builders for
 * translation and for scaling about a fixed point.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.areEqual;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 1D affine transform: x' = x * scale + offset
 */
public final class Matrix1D {
    public float scale;

    public float offset;

    public Matrix1D(float scale, float offset) {
        this.scale = scale;
        this.offset = offset;
    }

    public Matrix1D() {
        // Mask 3 sets both default bits, so the no-arg constructor yields scale 1 and offset 0,
        // which is the identity map.
        this(0.0F, 0.0F, 3, null);
    }

    /**
     * Each set bit in i replaces the matching argument with its default: bit 1 gives scale 1 and
     * bit 2 gives offset 0; the marker is ignored.
     */
    public Matrix1D(float s, float x, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 1.0F : s, (i & 2) != 0 ? 0.0F : x);
    }

    public final Matrix1D concat(Matrix1D Matrix1D) {
        checkNotNullParameter(Matrix1D, "matrix");
        // The result applies this map first and then the argument: x*s1+o1 fed into the second map
        // gives x*s1*s2 + o1*s2 + o2.
        return new Matrix1D(this.scale * Matrix1D.scale, this.offset * Matrix1D.scale + Matrix1D.offset);
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof Matrix1D))
            return false;
        Matrix1D Matrix1D = (Matrix1D)Object;
        if (!areEqual((Object) this.scale, Matrix1D.scale))
            return false;
        if (!areEqual((Object) this.offset, Matrix1D.offset))
            return false;
        return true;
    }

    public int hashCode() {
        return Float.floatToIntBits(this.scale) * 31 + Float.floatToIntBits(this.offset);
    }

    public String toString() {
        return "Matrix1D(s=" + this.scale + ", x=" + this.offset + ')';
    }

    public static final Factory FACTORY = new Factory(null);
    public static final class Factory {
        public Factory() {}

        public final Matrix1D scaleAbout(float scale, float center) {
            // The offset keeps center fixed: scale 2 about 10 gives offset -10, so 10 maps to 10
            // and 15 maps to 20.
            return new Matrix1D(scale, center - center * scale);
        }

        public final Matrix1D translation(float offset) {
            return new Matrix1D(1.0F, offset);
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
