/*
 * Axis-aligned float rectangle made of an origin point and a size. It can give points at
 * fractional positions, map itself through a Matrix2D, and compute a scale-and-translate matrix
 * that fits it into another rectangle following a FitConfig's scale mode and alignment. Equality
 * and hashing use the origin and size.
 */
package imaging.core.util.geometry;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Rect {

    public static final Companion Companion = new Companion(null);
    public final Point2 origin;

    public final Size size;

    static {
        new Rect(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public Rect(Point2 origin, Size size) {
        this.origin = origin;
        this.size = size;
    }

    public Rect(float x, float y, float w, float h) {
        this(new Point2(x, y), new Size(w, h));
    }

    public final Point2 getOrigin() {
        return origin;
    }

    public final float getWidth() {
        return size.getWidth();
    }

    public final float getHeight() {
        return size.getHeight();
    }

    /**
     * tx and ty are fractions of the size measured from the origin: for origin (10, 20) and size
     * 100x50, pointAt(0.5, 1) gives (60, 70).
     */
    public final Point2 pointAt(float tx, float ty) {
        return new Point2(origin.getX() + size.getWidth() * tx, origin.getY() + size.getHeight() * ty);
    }

    public final Point2 getBottomRight() {
        return new Point2(origin.getX() + size.getWidth(), origin.getY() + size.getHeight());
    }

    /**
     * Only two opposite corners are mapped, and fromPoints puts them back in order, so a matrix
     * that flips an axis still yields a non-negative width and height.
     */
    public final Rect transform(Matrix2D matrix) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        final Point2 topLeft = getOrigin().transform(matrix);
        final Point2 bottomRight = getBottomRight().transform(matrix);
        return Companion.fromPoints(topLeft, bottomRight);
    }

    // Compute a matrix to fit or fill in another block.
    public final Matrix2D fitMatrix(Rect rect, FitConfig config) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(config, "config");

        // right and bottom hold the origin's x and y; they offset both the scaled rect and the
        // final translation.
        final float right = getOrigin().getX();
        final float bottom = getOrigin().getY();
        final float width = getWidth();
        final float height = getHeight();
        final float width2 = rect.getWidth();
        final float height2 = rect.getHeight();

        final float scaleX;
        final float scaleY;
        // ScaleMode.none keeps a scale of 1; the four aspectFill modes share one uniform scale;
        // any other mode stretches width and height separately to match rect.
        if (config.getScaleMode() != ScaleMode.none) {
            final float scale;
            final boolean isAspectFill;
            switch (config.getScaleMode()) {
                case aspectFillInside:
                case aspectFillOutside:
                case aspectFillWidth:
                case aspectFillHeight:
                    isAspectFill = true;
                    break;
                default:
                    isAspectFill = false;
                    break;
            }

            if (isAspectFill) {
                switch (config.getScaleMode()) {
                    case aspectFillInside:
                        // Takes the smaller ratio so the whole rectangle fits: 100x50 into 200x200
                        // has aspect 2 > 1, so scale is 200/100 = 2 and the result is 200x100.
                        scale = width / height > width2 / height2 ?   width2 / width : height2 / height;
                        break;
                    case aspectFillOutside:
                        // Takes the larger ratio so rect is fully covered: the same 100x50 into
                        // 200x200 gets 200/50 = 4, which gives 400x200.
                        scale = width / height < width2 / height2 ?  width2 / width : height2 / height;
                        break;
                    case aspectFillWidth:
                        scale = width2 / width;
                        break;
                    default:
                        scale = height2 / height;
                        break;
                }

                scaleX = scale;
                scaleY = scale;
            } else {
                scaleX = width2 / width;
                scaleY = height2 / height;
            }
        } else {
            scaleX = 1.0F;
            scaleY = 1.0F;
        }

        Rect scaledRect = new Rect(scaleX * right - right,
                scaleY * bottom - bottom,
                width * scaleX,
                height * scaleY);

        float alphaX = 0.0F;
        // Alignment picks which fraction of each rectangle is lined up: 0 for left or top, 0.5 for
        // center, 1 for right or bottom.
        switch (config.getHAlign()) {
            case left:
                alphaX = 0.0F;
                break;
            case center:
                alphaX = 0.5F;
                break;
            case right:
                alphaX = 1.0F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        float alphaY = 0.0F;

        switch (config.getVAlign()) {
            case top:
                alphaY = 0.0F;
                break;
            case center:
                alphaY = 0.5F;
                break;
            case bottom:
                alphaY = 1.0F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Point2 fromPoint = scaledRect.pointAt(alphaX, alphaY);
        float toAlphaX = 0.0F;

        switch (config.getHAlign()) {
            case left:
                toAlphaX = 0.0F;
                break;
            case center:
                toAlphaX = 0.5F;
                break;
            case right:
                toAlphaX = 1.0F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        float toAlphaY = 0.0F;

        switch (config.getVAlign()) {
            case top:
                toAlphaY = 0.0F;
                break;
            case center:
                toAlphaY = 0.5F;
                break;
            case bottom:
                toAlphaY = 1.0F;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The same alignment fractions, now applied to the target rect.
        Point2 toPoint = rect.pointAt(toAlphaX, toAlphaY);

        // The translation moves the aligned point of the scaled rect onto the aligned point of
        // rect. In the inside example, with both axes centered and both origins at 0, fromPoint is
        // (100, 50) and toPoint is (100, 100). That gives dx 0 and dy 50, which centers the
        // 200x100 result vertically.
        float dx = toPoint.getX() - fromPoint.getX() - right;
        float dy = toPoint.getY() - fromPoint.getY() - bottom;

        return new Matrix2D(scaleX, 0.0F, 0.0F, scaleY, dx, dy);
    }

    public String toString() {
        return "x: " + origin.getX() + ", y: " + origin.getY() + ", w: " + size.getWidth() +  ", h: " + size.getHeight();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds the bounding rect of two points given in any order: (30, 5) and (10, 25) give
         * origin (10, 5) and size 20x20.
         */
        public final Rect fromPoints(Point2 point1, Point2 point2) {
            Intrinsics.checkNotNullParameter(point1, "point1");
            Intrinsics.checkNotNullParameter(point2, "point2");
            final float left = point1.getX() < point2.getX() ? point1.getX() : point2.getX();
            final float right = point1.getX() < point2.getX() ? point2.getX() : point1.getX();
            final float top = point1.getY() < point2.getY() ? point1.getY() : point2.getY();
            final float bottom = point1.getY() < point2.getY() ? point2.getY() : point1.getY();
            return new Rect(left, top, right - left, bottom - top);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Value equality over origin and size, consistent with hashCode so rects behave correctly as
     * map keys.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Rect)) return false;
        Rect otherRect = (Rect) other;

        if (!Intrinsics.areEqual(getOrigin(), otherRect.getOrigin())) return false;
        if (!Intrinsics.areEqual(size, otherRect.size)) return false;
        return true;
    }

    public int hashCode() {
        int result = origin.hashCode();
        result = 31 * result + size.hashCode();
        return result;
    }
}
