package app.base.common.util.support;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import app.shared.core.text.StringCodec;

/**
 * An immutable data type representing the ratio between two dimensions.
 */
@SuppressWarnings("unused")
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> CACHE =
            new SparseArrayCompat<SparseArrayCompat<AspectRatio>>(16);

    public final int width;
    public final int height;

    /**
     * Returns an aspect ratio for the specified width and height, reduced by their
     * greatest common divisor and cached.
     *
     * @param width  The width of the aspect ratio.
     * @param height The height of the aspect ratio.
     * @return An aspect ratio for the specified width and height.
     */
    public static AspectRatio of(int width, int height) {
        final int gcd = gcd(width, height);
        width /= gcd;
        height /= gcd;
        SparseArrayCompat<AspectRatio> arrayForWidth = CACHE.get(width);
        if (arrayForWidth == null) {
            AspectRatio ratio = new AspectRatio(width, height);
            arrayForWidth = new SparseArrayCompat<AspectRatio>();
            arrayForWidth.put(height, ratio);
            CACHE.put(width, arrayForWidth);
            return ratio;
        } else {
            AspectRatio ratio = arrayForWidth.get(height);
            if (ratio == null) {
                ratio = new AspectRatio(width, height);
                arrayForWidth.put(height, ratio);
            }
            return ratio;
        }
    }

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static int gcd(int width, int height) {
        while (height != 0) {
            int temp = width;
            width = height;
            height = temp % height;
        }
        return width;
    }

    public static float fromRectF(@NonNull RectF rect) {
        return rect.width() / rect.height();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio other = (AspectRatio) o;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        if (equals(another)) {
            return 0;
        }
        return ratio() - another.ratio() > 0 ? 1 : -1;
    }

    public int getHeight() {
        return height;
    }

    public AspectRatio inverse() {
        return of(height, width);
    }

    public float ratio() {
        return width / (float) height;
    }

    public boolean approximates(Size other, float delta) {
        final int denominator = gcd(other.getWidth(), other.getHeight());
        float otherRatio = (other.getWidth() / denominator) / (float) (other.getHeight() / denominator);
        return Math.abs(otherRatio - width / (float) height) <= delta;
    }

    @Override
    public String toString() {
        return width + StringCodec.decode("") + height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public int getWidth() {
        return width;
    }

    public static float slope(float y, float x, float y2, float x2) {
        float dy = y2 - y;
        float dx = x2 - x;
        return dy / dx;
    }

    public static float yIntercept(float x, float y, float x2, float slope)
    {
        return y - (slope * (x2 - x));
    }

    public static float solveX(float y, float y1, float x1, float slope)
    {
        return x1 - (y1 - y) / slope;
    }

    public static float rangeValue(float toValue, float fromValue, float toMin, float toTotal)
    {
        return (toMin - fromValue) * toTotal + toValue;
    }

    public static float divide(float a, float b) {
        return (a / b);
    }

    public static float multiply(float a, float b) {
        return (a * b);
    }

    public static float scaleOffset(float minValue, float toRange, float maxValue, float fromRange) {
        return toRange + (maxValue - minValue) / fromRange;
    }
    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            return AspectRatio.of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
