package soldenor.idaeo.deassof.wsjsd.fif.preview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FloatRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    public FloatRect(float left2, float top2, float right2, float bottom2) {
        this.left = left2;
        this.top = top2;
        this.right = right2;
        this.bottom = bottom2;
    }

    // Each set bit of mask replaces the matching argument with 0
    public FloatRect(float left2, float top2, float right2, float bottom2, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : left2, (mask & 2) != 0 ? 0.0f : top2, (mask & 4) != 0 ? 0.0f : right2, (mask & 8) != 0 ? 0.0f : bottom2);
    }

    public FloatRect() {
        this(0.0f, 0.0f, 0.0f, 0.0f, 15, (DefaultConstructorMarker) null);
    }

    public final float getLeft() {
        return this.left;
    }

    public final void setLeft(float f) {
        this.left = f;
    }

    public final float getTop() {
        return this.top;
    }

    public final void setTop(float f) {
        this.top = f;
    }

    public final float getRight() {
        return this.right;
    }

    public final void setRight(float f) {
        this.right = f;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final void setBottom(float f) {
        this.bottom = f;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatRect)) {
            return false;
        }
        FloatRect floatRect = (FloatRect) other;
        if (!Intrinsics.areEqual((Object) this.left, floatRect.left)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.top, floatRect.top)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.right, floatRect.right)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bottom, floatRect.bottom)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((((Float.floatToIntBits(this.left) * 31) + Float.floatToIntBits(this.top)) * 31) + Float.floatToIntBits(this.right)) * 31) + Float.floatToIntBits(this.bottom);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(this.left);
        builder.append(StringDecoder.decode(""));
        builder.append(this.top);
        builder.append(StringDecoder.decode(""));
        builder.append(this.right);
        builder.append(StringDecoder.decode(""));
        builder.append(this.bottom);
        builder.append("");
        return builder.toString();
    }

}
