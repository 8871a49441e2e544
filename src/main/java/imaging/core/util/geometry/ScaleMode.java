/*
 * Six scale modes; all() returns a new array in declaration order, so callers can modify it
 * freely.
 */
package imaging.core.util.geometry;

/** Scale behavior for fit-to-bounds */
public enum ScaleMode {
    none,
    aspectFillInside,
    aspectFillOutside,
    aspectFillWidth,
    aspectFillHeight,
    stretchFill;

    public static final ScaleMode[] all() {
        return new ScaleMode[]{none, aspectFillInside, aspectFillOutside, aspectFillWidth, aspectFillHeight, stretchFill};
    }

}
