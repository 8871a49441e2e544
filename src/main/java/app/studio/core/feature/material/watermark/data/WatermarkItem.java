package app.studio.core.feature.material.watermark.data;

import app.editor.core.feature.ui.params.filter.FilterItem;

/** A watermark placed on the photo being edited: its id, its kind and, for a picture, its file. */
public class WatermarkItem extends FilterItem {
    public final WatermarkType dataType;
    public final String imagePath;

    public WatermarkItem(String id, WatermarkType dataType, String imagePath) {
        super(id);
        this.dataType = dataType;
        this.imagePath = imagePath;
    }

    public WatermarkType getDataType() {
        return dataType;
    }

    public String getImagePath() {
        return imagePath;
    }
}
