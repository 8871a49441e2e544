/*
 * Fixed int ids, one per named array; being static final compile-time constants, they are inlined
 * into callers, so a changed value takes effect only after the callers are recompiled.
 */
package app.ui.home.main.common;

public final class ArrayIds {
    public static final int all_char_index_array = 0x7f030000;
    public static final int cut_filter_array = 0x7f030001;
    public static final int fontName = 0x7f030004;
    public static final int font_txt_color = 0x7f030005;
    public static final int puzzle_back_colors = 0x7f03000c;
    public static final int square_report_cause_field = 0x7f03000f;
    public static final int tab_bg_shape_array = 0x7f030010;
    public static final int user_report = 0x7f030011;
    public static final int weather_condition = 0x7f030012;
}
