/*
 * Stores an immutable width and height as floats, with no checks for negative, zero or NaN values;
 * toRect places the size at the origin.
 */
package imaging.core.util.geometry;

import static kotlin.jvm.internal.Intrinsics.areEqual;

public final class Size {

    public final float width;

    public final float height;

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final Rect toRect() {
        return new Rect(0.0F, 0.0F, this.width, this.height);
    }

    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }

    public boolean equals(Object Object) {
        if (this == Object)
            return true;
        if (!(Object instanceof Size))
            return false;
        Size Size = (Size)Object;
        // Through areEqual, Float.equals semantics apply: NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with the floatToIntBits hash.
        if (!areEqual((Object) this.width, Size.width))
            return false;
        if (!areEqual((Object) this.height, Size.height))
            return false;
        return true;
    }

    public int hashCode() {
        return Float.floatToIntBits(this.width) * 31 + Float.floatToIntBits(this.height);
    }
}
