package imaging.core.util.geometry;

/**
 * Rotation choices; all() returns a fresh array in declaration order on each call.
 */
public enum Rotation {
    none,
    angle90,
    angle180,
    angle270;

    public static final Rotation[] all() {
        return new Rotation[]{none, angle90, angle180, angle270};
    }
}
