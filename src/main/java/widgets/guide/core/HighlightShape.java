package widgets.guide.core;

/** Shape of a guide highlight: a circle round the target or a rounded rectangle over it. */
public enum HighlightShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
