/*
 * A mutable 2D float vector used for converting points between pixel coordinates and normalized
 * device coordinates. plus and the scale methods return new instances and never change the
 * receiver.
 */
package app.editor.gl.utils.gles;

import base.runtime.internal.Checks;

public final class Vec2 {
    public float x;
    public float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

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

    public final Vec2 plus(Vec2 other) {
        Checks.requireNonNullParam(other, "");
        return new Vec2(this.x + other.x, this.y + other.y);
    }

    public final Vec2 scale(float factor) {
        return new Vec2(this.x * factor, this.y * factor);
    }

    public final Vec2 scale(float sx, float sy) {
        return new Vec2(this.x * sx, this.y * sy);
    }

    @Override
    public String toString() {
        return "(" + this.x + "," + this.y + ")";
    }

    /**
     * Maps pixels with y pointing down to the range -1 to 1 with y pointing up. For a 100×200
     * area, (0,0) becomes (-1,1) and (50,100) becomes (0,0). A zero width or height gives infinite
     * or NaN results.
     */
    public final Vec2 toNdc(float width, float height) {
        return new Vec2(((this.x / width) - 0.5f) * 2.0f, -(((this.y / height) - 0.5f) * 2.0f));
    }

    /**
     * Inverse of toNdc: for a 100×200 area, (-1,1) maps back to (0,0) and (0,0) to (50,100).
     */
    public final Vec2 toScreen(float width, float height) {
        return new Vec2((0.5f + (0.5f * this.x)) * width, (0.5f - (0.5f * this.y)) * height);
    }
}
