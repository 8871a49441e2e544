package app.studio.core.feature.material.watermark.data;

/** Where a watermark comes from: the app's own, a text the user typed, or a picture the user picked. */
public enum WatermarkType {
    OFFICIAL,
    CUSTOM_TEXT,
    CUSTOM_IMAGE
}
