package com.imaging.engine.gl.kit.draw;

/**
 * How a GL frame is fitted into its view.
 */
public class GlDrawer {
    public enum ScaleType {
        /** Fills the view, trimming what overflows. */
        CENTER_CROP,
        /** Fits whole inside the view. */
        CENTER_INSIDE
    }
}
