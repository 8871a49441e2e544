package app.sticker.sdk.store.ie;

/**
 * Layout resource ids (0x7f0d). The values must match the built resource table (pinned in res/values/public.xml).
 */
public final class LayoutIds {
    public static final int drag_view_layout = 0x7f0d0a0d;
    public static final int fragment_tab_layout = 0x7f0d0a0e;
    public static final int fragment_tab_layout_v2 = 0x7f0d0a0f;
    public static final int view_resource_item_icon_layout = 0x7f0d0a10;
    public static final int view_resource_item_icon_layout_v2 = 0x7f0d0a11;
    public static final int view_resource_item_topic_layout = 0x7f0d0a12;
}
