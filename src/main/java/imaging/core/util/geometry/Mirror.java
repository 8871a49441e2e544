package imaging.core.util.geometry;

/**
 * Mirror choices; all() builds a new array on each call, so callers may modify it.
 */
public enum Mirror {
    none,
    horizontal,
    vertical;

    public static final Mirror[] all() {
        return new Mirror[]{none, horizontal, vertical};
    }
}
