package sdk.update;

/**
 * 颜色资源周转
 */
public final class ColorRes2 {
    public static final int notification_action_color_filter = 2131100225;
    public static final int notification_icon_bg_color = 2131100226;
    public static final int notification_material_background_media_default_color = 2131100227;
    public static final int primary_text_default_material_dark = 2131100244;
    public static final int ripple_material_light = 2131100344;
    public static final int secondary_text_default_material_dark = 2131100345;
    public static final int app_update_accent_color;
    public static final int secondary_text_default_material_light = 2131100346;

    static {
        app_update_accent_color = 2131099681;
    }
}
