package app.studio.core.feature.material.watermark.data;

/** A watermark placed on the photo being edited. */
public class WatermarkItem {
}
