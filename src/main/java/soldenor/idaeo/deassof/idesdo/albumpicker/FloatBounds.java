/*
 * Mutable holder for a float rectangle's four edges plus a scale factor, readable through the
 * public fields or the getters.
 */
package soldenor.idaeo.deassof.idesdo.albumpicker;

public final class FloatBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float scale;

    /**
     * Stores edges and scale exactly as given, with no check that left is at most right or top at
     * most bottom.
     */
    public FloatBounds(float left, float top, float right, float bottom, int flags, float scale) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.scale = scale;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getLeft() {
        return this.left;
    }
}
