/*
 * Declares two fixed integer constants for use by other code.
 */
package app.text.widget.adapter;

public final class FontAttrs {
    public static final int fontName = 2130903044;
    public static final int font_txt_color = 2130903045;
}
