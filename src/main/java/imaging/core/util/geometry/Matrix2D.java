/*
 * Holds a 2D affine transform as six floats in the layout shown below, composes transforms through
 * multiply and exports them as a 3x3 float array; the Factory builds pure scale and translation
 * matrices, and IDENTITY is the no-op transform. Instances are mutable value objects that are
 * compared field by field.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.areEqual;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 *
 *Affine matrix layout:
 *
 *[ a c x ]
 *[ b d y ]
 *[ 0 0 1 ]
 *
 *   Translate (tx, ty): [ 1 0 tx ]
 *                       [ 0 1 ty ]
 *
 *   Scale (sx, sy):     [ sx 0 0 ]
 *                       [ 0 sy 0 ]
 */
public final class Matrix2D {
    public float a;

    public float b;

    public float c;

    public float d;

    public float x;

    public float y;

    public final float getA() {
        return this.a;
    }

    public final float getB() {
        return this.b;
    }

    public final float getC() {
        return this.c;
    }

    public final float getD() {
        return this.d;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public Matrix2D(float a, float b, float c, float d, float x, float y) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.x = x;
        this.y = y;
    }

    public Matrix2D() {
        // Mask 63 sets all six default bits, giving a=1, d=1 and zeros elsewhere, which is the
        // identity.
        this(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 63, null);
    }

    /**
     * The bits 1, 2, 4, 8, 16 and 32 select the defaults for a, b, c, d, x and y in that order;
     * the defaults are 1 for a and d and 0 for the rest.
     */
    public Matrix2D(float a, float b, float c, float d, float x, float y, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 1.0F : a,
                (i & 2) != 0 ? 0.0F : b,
                (i & 4) != 0 ? 0.0F : c,
                (i & 8) != 0 ? 1.0F : d, (i & 16) != 0 ? 0.0F : x, (i & 32) != 0 ? 0.0F : y);
    }

    /**
     * The product applies this transform first and m2 second: translate(2,3).multiply(scale(2,2))
     * gives a=2, d=2, x=4, y=6, so the origin moves to (2,3) and then to (4,6).
     */
    public final Matrix2D multiply(Matrix2D m2) {
        // result = this x m2

        checkNotNullParameter(m2, "m2");
        float r00 = a * m2.a + b * m2.c;
        float r10 = a * m2.b + b * m2.d;
        float r01 = c * m2.a + d * m2.c;
        float r11 = c * m2.b + d * m2.d;

        // This matrix's translation is pushed through m2's linear part before m2's own offset is
        // added, which is what makes the order of application this first, then m2.
        float nx = x * m2.a + y * m2.c + m2.x;
        float ny = x * m2.b + y * m2.d + m2.y;

        return new Matrix2D(r00, r10, r01, r11, nx, ny);
    }

    public final float[] toArray() {
        // Values are written column by column from the 3x3 layout, with the implicit bottom row 0,
        // 0, 1 filled in.
        return new float[]{this.a, this.b, 0.0F, this.c, this.d, 0.0F, this.x, this.y, 1.0F};
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof Matrix2D))
            return false;
        Matrix2D Matrix2D = (Matrix2D)Object;
        if (!areEqual((Object) this.a, Matrix2D.a))
            return false;
        if (!areEqual((Object) this.b, Matrix2D.b))
            return false;
        if (!areEqual((Object) this.c, Matrix2D.c))
            return false;
        if (!areEqual((Object) this.d, Matrix2D.d))
            return false;
        if (!areEqual((Object) this.x, Matrix2D.x))
            return false;
        if (!areEqual((Object) this.y, Matrix2D.y))
            return false;
        return true;
    }

    public int hashCode() {
        return (((((Float.floatToIntBits(this.a) * 31 + Float.floatToIntBits(this.b)) * 31 + Float.floatToIntBits(this.c)) * 31 + Float.floatToIntBits(this.d)) * 31 + Float.floatToIntBits(this.x)) * 31 + Float.floatToIntBits(this.y));
    }

    public String toString() {
        return "Matrix2D(a=" + this.a + ", b=" + this.b + ", c=" + this.c + ", d=" + this.d + ", x=" + this.x + ", y=" + this.y + ')';
    }

    public static final Factory FACTORY = new Factory(null);
    /**
     * Mask 63 makes every argument take its default, so this is the identity matrix.
     */
    public static final Matrix2D IDENTITY = new Matrix2D(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 63, null);
    public static final class Factory {
        public Factory() {}

        public final Matrix2D scale(float sx, float sy) {
            return new Matrix2D(sx, 0.0F, 0.0F, sy, 0.0F, 0.0F);
        }

        public final Matrix2D translate(float tx, float ty) {
            return new Matrix2D(1.0F, 0.0F, 0.0F, 1.0F, tx, ty);
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
