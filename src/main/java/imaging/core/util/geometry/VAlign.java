package imaging.core.util.geometry;

/**
 * Vertical alignment choices; all() returns a new array in declaration order on each call.
 */
public enum VAlign {
    top,
    center,
    bottom;

    public static final VAlign[] all() {
        return new VAlign[]{top, center, bottom};
    }
}
