/*
 * Holds a mutable 2D float point that can be mapped through a Matrix2D, which produces a new point
 * and leaves this one unchanged; equality compares float bit patterns.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;
import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class Point2 {
    public float x;

    public float y;

    public final float getX() {
        return this.x;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float y) {
        this.y = y;
    }

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public String toString() {
        return "CGPoint(x: " + this.x + ", y: " + this.y + ')';
    }

    public final Point2 transform(Matrix2D m) {
        checkNotNullParameter(m, "m");
        // Uses the same convention as Matrix2D, x' = a*x + c*y + x offset and y' = b*x + d*y + y
        // offset; for example, scale(2,3) maps (1,1) to (2,3).
        return new Point2(m.getA() * this.x + m.getC() * this.y + m.getX(), m.getB() * this.x + m.getD() * this.y + m.getY());
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof Point2))
            return false;
        Point2 Point2 = (Point2)Object;
        if (!areEqual((Object) this.x, Point2.x))
            return false;
        if (!areEqual((Object) this.y, Point2.y))
            return false;
        return true;
    }

    /**
     * setX and setY change this hash, so a point must not be mutated while it serves as a hash
     * key.
     */
    public int hashCode() {
        return Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y);
    }
}
