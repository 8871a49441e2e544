package app.client.base.core.res;

/**
 * Fixed resource IDs that must match the app's generated resource table.
 */
public final class ResourceIds {
    public static final int cut_filter_array = 2130903041;
    public static final int fontName = 2130903044;
    public static final int font_txt_color = 2130903045;
    public static final int weather_condition = 2130903058;
}
