package app.main.core.editor.feature.watermark.model;

/** Kind of a watermark list entry; it picks the entry's row layout (the same four as the list's ItemType). */
public enum WatermarkItemType {
    CUSTOM_IMAGE,
    OFFICIAL,
    NAME,
    SOCIAL
}
