/*
 * Translates an image Orientation into the Mirror and Rotation pair that describes it, with a
 * second table for when the image is also mirrored; orientationFor only picks the table. Checked
 * entry by entry, each mirrored result is the plain result with Mirror toggled between none and
 * horizontal and the rotation advanced by 180 degrees. A change to one table therefore needs the
 * matching change in the other. Neither table uses Mirror.vertical, and an unlisted or null
 * orientation throws.
 */
package imaging.core.util.geometry;

import kotlin.NoWhenBranchMatchedException;

public final class OrientationKt {
    public static final ImageTransform orientationFor(Orientation orientation, boolean mirrored) {
        if (mirrored) {
            return mirroredOrientation(orientation);
        }
        return plainOrientation(orientation);
    }

    /**
     * RIGHT maps to a 270 degree rotation and LEFT to 90. Each _MIRRORED case adds a horizontal
     * mirror, and for the sideways cases it also swaps the angle.
     */
    public static final ImageTransform plainOrientation(Orientation orientation) {
        switch (orientation) {
            case UP:
                return new ImageTransform(Mirror.none, Rotation.none);
            case UP_MIRRORED:
                return new ImageTransform(Mirror.horizontal, Rotation.none);
            case DOWN:
                return new ImageTransform(Mirror.none, Rotation.angle180);
            case DOWN_MIRRORED:
                return new ImageTransform(Mirror.horizontal, Rotation.angle180);
            case LEFT_MIRRORED:
                return new ImageTransform(Mirror.horizontal, Rotation.angle270);
            case RIGHT:
                return new ImageTransform(Mirror.none, Rotation.angle270);
            case RIGHT_MIRRORED:
                return new ImageTransform(Mirror.horizontal, Rotation.angle90);
            case LEFT:
                return new ImageTransform(Mirror.none, Rotation.angle90);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Example: RIGHT in the plain table is no mirror at 270, so here it is horizontal at 90, since
     * 270 + 180 wraps to 90.
     */
    public static final ImageTransform mirroredOrientation(Orientation orientation) {
        switch (orientation) {
            case UP:
                return new ImageTransform(Mirror.horizontal, Rotation.angle180);
            case UP_MIRRORED:
                return new ImageTransform(Mirror.none, Rotation.angle180);
            case DOWN:
                return new ImageTransform(Mirror.horizontal, Rotation.none);
            case DOWN_MIRRORED:
                return new ImageTransform(Mirror.none, Rotation.none);
            case LEFT_MIRRORED:
                return new ImageTransform(Mirror.none, Rotation.angle90);
            case RIGHT:
                return new ImageTransform(Mirror.horizontal, Rotation.angle90);
            case RIGHT_MIRRORED:
                return new ImageTransform(Mirror.none, Rotation.angle270);
            case LEFT:
                return new ImageTransform(Mirror.horizontal, Rotation.angle270);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
