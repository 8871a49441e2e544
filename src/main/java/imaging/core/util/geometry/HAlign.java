package imaging.core.util.geometry;

/**
 * Horizontal alignment choices; all() returns a fresh array in declaration order on each call.
 */
public enum HAlign {
    left,
    center,
    right;

    public static final HAlign[] all() {
        return new HAlign[]{left, center, right};
    }
}
