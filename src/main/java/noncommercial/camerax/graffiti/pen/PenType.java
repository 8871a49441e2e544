/*
 * Six pen kinds, whose ordinals PaintController maps onto draw modes.
 */
package noncommercial.camerax.graffiti.pen;

public enum PenType { PEN_NORMAL, PEN_WATER, PEN_CRAYON, PEN_COLOR_BIG, PEN_ERASER, PEN_STAMP }
