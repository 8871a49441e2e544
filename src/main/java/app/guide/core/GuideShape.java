package app.guide.core;

/** Shape of the hole a guide cuts into its mask around the highlighted view. */
public enum GuideShape {
    ROUNDED_RECTANGLE
}
