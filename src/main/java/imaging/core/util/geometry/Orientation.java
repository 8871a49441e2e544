/*
 * Lists eight orientation cases; all() returns them in declaration order in a new array, so
 * editing the result affects nothing shared.
 */
package imaging.core.util.geometry;

/** EXIF/Camera orientation */
public enum Orientation {
    UP,
    UP_MIRRORED,
    DOWN,
    DOWN_MIRRORED,
    LEFT_MIRRORED,
    RIGHT,
    RIGHT_MIRRORED,
    LEFT;

    public static final Orientation[] all() {
        return new Orientation[]{UP, UP_MIRRORED, DOWN, DOWN_MIRRORED, LEFT_MIRRORED, RIGHT, RIGHT_MIRRORED, LEFT};
    }
}
