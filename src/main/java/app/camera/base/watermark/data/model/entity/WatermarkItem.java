package app.camera.base.watermark.data.model.entity;

/** One entry of the watermark list. */
public class WatermarkItem {
}
