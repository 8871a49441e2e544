/*
 * Holds a color as three float channels with value-based equality; nothing is validated, so any
 * float, including NaN or values outside 0..1, is stored as given.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class Color2 {
    public float r;

    public float b;

    public float g;

    public final float getR() {
        return this.r;
    }

    public final float getG() {
        return this.g;
    }

    public final float getB() {
        return this.b;
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof Color2))
            return false;
        Color2 Color2 = (Color2)Object;
        // areEqual boxes both floats and uses Float.equals, which compares bit patterns, so NaN
        // equals NaN and 0.0 differs from -0.0, matching the floatToIntBits hash below.
        if (!areEqual((Object) this.r, Color2.r))
            return false;
        if (!areEqual((Object) this.g, Color2.g))
            return false;
        if (!areEqual((Object) this.b, Color2.b))
            return false;
        return true;
    }

    public int hashCode() {
        return (Float.floatToIntBits(this.r) * 31 + Float.floatToIntBits(this.g)) * 31 + Float.floatToIntBits(this.b);
    }

    public String toString() {
        return "Color(r=" + this.r + ", g=" + this.g + ", b=" + this.b + ')';
    }
}
