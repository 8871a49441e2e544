/*
 * Holds the four sides of one crop rectangle as enum constants, each with a mutable position, so
 * every caller shares a single rectangle. Drag input goes through update, which picks the matching
 * clamp method to keep the side inside the allowed bounds and away from its opposite side. snapTo,
 * distanceFrom and isNear compare a side with a given rectangle. For a fixed aspect ratio,
 * recalculate and isCrossing use AspectRatioUtil to derive one side from the others, and
 * isCrossing also tests whether the result would leave the bounds.
 */
package soldenor.oflfjased.deassof.mimerel.ed.jijddfowd.edgebounds;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.shared.widget.cropper.util.AspectRatioUtil;

public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * Each constant is a singleton, so this value is shared by all users. Only the clamp methods
     * keep LEFT at least 40 before RIGHT and TOP at least 40 before BOTTOM.
     */
    public float position;

    public float getPosition() {
        return position;
    }

    public void offset(float value) {
        position += value;
    }

    /**
     * Negative when RIGHT lies left of LEFT; getHeight works the same way with BOTTOM and TOP.
     */
    public static float getWidth() {
        return RIGHT.getPosition() - LEFT.getPosition();
    }

    public static float getHeight() {
        return BOTTOM.getPosition() - TOP.getPosition();
    }

    // Snaps to the allowed bound when too close to it, otherwise keeps at least 40 px from the opposite edge.
    public static float clampLeft(float newValue, @NonNull RectF allowedBounds, float spaceAround, float grindSize) {
        final Edge right = RIGHT;
        float left = allowedBounds.left;
        if (newValue - left < spaceAround) {
            return left;
        }
        // Worked case with left bound 0, spaceAround 10, RIGHT at 130 and grindSize 1: newValue
        // 100 gives limitByGap 90 and limitByRatio 130 - 40 = 90, so 90 is returned. A limit that
        // does not apply is infinity and drops out of the min.
        float limitByGap = newValue >= right.getPosition() - 40
                ? right.getPosition() - 40 : Float.POSITIVE_INFINITY;
        float limitByRatio = (right.getPosition() - newValue) / grindSize <= 40
                ? right.getPosition() - grindSize * 40 : Float.POSITIVE_INFINITY;
        return Math.min(newValue, Math.min(limitByGap, limitByRatio));
    }


    /**
     * Mirrors clampLeft for TOP against BOTTOM, except that the ratio limit multiplies by
     * grindSize: with BOTTOM at 200, grindSize 2 and newValue 190, the gap limit is 160 and the
     * ratio limit is 200 - 40 / 2 = 180, so 160 is returned.
     */
    public static float clampTop(float newValue, @NonNull RectF allowedBounds, float spaceAround, float grindSize) {
        final Edge bottom = BOTTOM;
        float top = allowedBounds.top;
        if (newValue - top < spaceAround) {
            return top;
        }
        float limitByGap = newValue >= bottom.getPosition() - 40
                ? bottom.getPosition() - 40 : Float.POSITIVE_INFINITY;
        float limitByRatio = (bottom.getPosition() - newValue) * grindSize <= 40
                ? bottom.getPosition() - 40 / grindSize : Float.POSITIVE_INFINITY;
        return Math.min(newValue, Math.min(limitByGap, limitByRatio));
    }

    /**
     * Mirrors clampLeft but uses max, pushing the value right. With LEFT at 100, grindSize 1 and
     * newValue 120, both limits are 140, so 140 is returned unless the right bound is within
     * spaceAround, in which case the bound itself is returned.
     */
    public static float clampRight(float newValue, @NonNull RectF allowedBounds, float spaceAround, float grindSize) {
        final Edge left = LEFT;
        float right = allowedBounds.right;
        if (right - newValue < spaceAround) {
            return right;
        }
        float limitByGap = newValue <= left.getPosition() + 40
                ? left.getPosition() + 40 : Float.NEGATIVE_INFINITY;
        float limitByRatio = (newValue - left.getPosition()) / grindSize <= 40
                ? left.getPosition() + grindSize * 40 : Float.NEGATIVE_INFINITY;
        return Math.max(newValue, Math.max(limitByGap, limitByRatio));
    }

    /**
     * Mirrors clampTop for BOTTOM against TOP, using max so the value is pushed down to at least
     * TOP + 40 and to the ratio limit TOP + 40 / grindSize.
     */
    public static float clampBottom(float newValue, @NonNull RectF allowedBounds, float spaceAround, float grindSize) {
        final Edge top = TOP;
        float bottom = allowedBounds.bottom;
        if (bottom - newValue < spaceAround) {
            return bottom;
        }
        float limitByGap = newValue <= top.getPosition() + 40
                ? top.getPosition() + 40 : Float.NEGATIVE_INFINITY;
        float limitByRatio = (newValue - top.getPosition()) * grindSize <= 40
                ? top.getPosition() + 40 / grindSize : Float.NEGATIVE_INFINITY;
        return Math.max(newValue, Math.max(limitByRatio, limitByGap));
    }


    public void setPosition(float position) {
        this.position = position;
    }

    /**
     * LEFT and RIGHT read x, TOP and BOTTOM read y; the other coordinate is ignored, and the
     * clamped result replaces position.
     */
    public void update(float x, float y, @NonNull RectF bounds, float thresholdSize, float grindSize) {
        switch (this) {
            case LEFT:
                setPosition(clampLeft(x, bounds, thresholdSize, grindSize));
                break;
            case TOP:
                setPosition(clampTop(y, bounds, thresholdSize, grindSize));
                break;
            case RIGHT:
                setPosition(clampRight(x, bounds, thresholdSize, grindSize));
                break;
            case BOTTOM:
                setPosition(clampBottom(y, bounds, thresholdSize, grindSize));
                break;
        }
    }

    /**
     * Signed, computed as the rect side minus position: LEFT at 5 against rect.left 10 gives 5,
     * and RIGHT at 300 against rect.right 280 gives -20.
     */
    public float distanceFrom(@NonNull RectF rect) {
        float actual = getPosition();
        float distance;
        switch (this) {
            case LEFT:
                distance = rect.left - actual;
                break;
            case TOP:
                distance = rect.top - actual;
                break;
            case RIGHT:
                distance = rect.right - actual;
                break;
            default:
                distance = rect.bottom - actual;
                break;
        }
        return distance;
    }

    /**
     * Returns the signed shift applied, new minus old: RIGHT moved from 300 to rect.right 280
     * returns -20, the same value distanceFrom gave before the move.
     */
    public float snapTo(@NonNull RectF rect) {
        float actual = position;
        switch (this) {
            case LEFT:
                position = rect.left;
                break;
            case TOP:
                position = rect.top;
                break;
            case RIGHT:
                position = rect.right;
                break;
            case BOTTOM:
                position = rect.bottom;
                break;
        }
        return position - actual;
    }

    /**
     * Each handled pair takes one coordinate from rect, shifts the side opposite other by minus
     * delta, solves one more coordinate with AspectRatioUtil at defaultRatio, and returns whether
     * isOutOfBounds finds the result outside rect. Pairs without a branch, such as LEFT with RIGHT
     * or an edge with itself, return true.
     */
    public boolean isCrossing(@NonNull Edge other, @NonNull RectF rect, float defaultRatio) {
        final Edge left = LEFT;
        final Edge right = RIGHT;
        final Edge bottom = BOTTOM;
        final Edge top = TOP;

        float delta = other.distanceFrom(rect);

        switch (this) {
            //Зависимость левой границы.
            case LEFT:
                if (other.equals(top)) {

                    float posY1 = rect.top;
                    float posY2 = bottom.getPosition() - delta;
                    float posX = right.getPosition();

                    float posX1 = AspectRatioUtil.solveLeft(posY1, posX, posY2, defaultRatio);

                    return isOutOfBounds(posY1, posX1, posY2, posX, rect);
                }

                if (other.equals(bottom)) {

                    float posY1 = rect.bottom;
                    float posY2 = top.getPosition() - delta;
                    float posX = right.getPosition();

                    float posX1 = AspectRatioUtil.solveLeft(posY2, posX, posY1, defaultRatio);

                    return isOutOfBounds(posY2, posX1, posY1, posX, rect);
                }
                break;
            //Зависимость верхней границы.
            case TOP:
                if (other.equals(left)) {

                    float posY = rect.left;
                    float posX1 = right.getPosition() - delta;
                    float posX2 = bottom.getPosition();

                    float posY1 = AspectRatioUtil.solveX(posY, posX1, posX2, defaultRatio);

                    return isOutOfBounds(posY1, posY, posX2, posX1, rect);
                }

                if (other.equals(right)) {

                    float posY = rect.right;
                    float posX1 = left.getPosition() - delta;
                    float posX2 = bottom.getPosition();

                    float posY1 = AspectRatioUtil.solveX(posX1, posY, posX2, defaultRatio);

                    return isOutOfBounds(posY1, posX1, posX2, posY, rect);
                }
                break;
            //Зависимость правой границы
            case RIGHT:
                if (other.equals(top)) {

                    float posY1 = rect.top;
                    float posY2 = bottom.getPosition() - delta;
                    float posX = left.getPosition();

                    float posX1 = AspectRatioUtil.solveRight(posX, posY1, posY2, defaultRatio);

                    return isOutOfBounds(posY1, posX, posY2, posX1, rect);
                }

                if (other.equals(bottom)) {

                    float posY1 = rect.bottom;
                    float posY2 = top.getPosition() - delta;
                    float posX = left.getPosition();

                    float posX1 = AspectRatioUtil.solveRight(posX, posY2, posY1, defaultRatio);

                    return isOutOfBounds(posY2, posX, posY1, posX1, rect);
                }
                break;
            //Зависимость нижней границы.
            case BOTTOM:
                if (other.equals(left)) {

                    float posY = top.getPosition();
                    float posX1 = rect.left;
                    float posX2 = right.getPosition() - delta;

                    float posY1 = AspectRatioUtil.solveBottom(posX1, posY, posX2, defaultRatio);

                    return isOutOfBounds(posY, posX1, posY1, posX2, rect);
                }

                if (other.equals(right)) {

                    float posY = top.getPosition();
                    float posX1 = left.getPosition() - delta;
                    float posX2 = rect.right;

                    float posY2 = AspectRatioUtil.solveBottom(posX1, posY, posX2, defaultRatio);

                    return isOutOfBounds(posY, posX1, posY2, posX2, rect);
                }
                break;
        }
        return true;
    }

    /**
     * Arguments are top, left, bottom and right in that order; comparisons are strict, so a value
     * lying exactly on a side of rect counts as inside.
     */
    public final boolean isOutOfBounds(float targetY, float targetX1, float targetY1, float targetX2, @NonNull RectF rect) {
        return targetY < rect.top || targetX1 < rect.left || targetY1 > rect.bottom || targetX2 > rect.right;
    }

    /**
     * Distance is measured inward from the rect side, so an edge outside rect counts as near for
     * any positive dif. For example, LEFT at 8 with rect.left 0 and dif 10 is near.
     */
    public boolean isNear(@NonNull RectF rect, float dif) {
        switch (this) {
            case LEFT:
                return position - rect.left < dif;
            case TOP:
                return position - rect.top < dif;
            case RIGHT:
                return rect.right - position < dif;
            default:
                return rect.bottom - position < dif;
        }
    }

    /**
     * Reads all four positions before changing any, then recomputes only this edge from the other
     * three with AspectRatioUtil at defaultRatio; the edge's own old value is not used.
     */
    public void recalculate(float defaultRatio) {
        final Edge left = LEFT;
        final Edge right = RIGHT;
        final Edge bottom = BOTTOM;
        final Edge top = TOP;

        float posX1 = left.getPosition();
        float posY1 = top.getPosition();
        float posX2 = right.getPosition();
        float posY2 = bottom.getPosition();

        switch (this) {
            case LEFT:
                position = AspectRatioUtil.solveLeft(posY1, posX2, posY2, defaultRatio);
                break;
            case TOP:
                position = AspectRatioUtil.solveX(posX1, posX2, posY2, defaultRatio);
                break;
            case RIGHT:
                position = AspectRatioUtil.solveRight(posX1, posY1, posY2, defaultRatio);
                break;
            case BOTTOM:
                position = AspectRatioUtil.solveBottom(posX1, posY1, posX2, defaultRatio);
                break;
        }
    }
}
