package dl.draw.mode.draw;

/**
 * How ScratchView paints (by ordinal): nothing; a colour brush stamped densely, every half brush
 * width, or every step; the eraser (cuts the mask away); a stamp of the brush set at the touch point.
 */
public enum DrawMode {
    NONE,
    PEN,
    SPACED_PEN,
    BRUSH,
    ERASER,
    STAMP
}
