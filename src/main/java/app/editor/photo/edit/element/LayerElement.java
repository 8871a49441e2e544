package app.editor.photo.edit.element;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.photo.studio.layer.StickerFilter;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;

/**
 * The background picture of the layer editor: its file and the edits set on it (colour values,
 * filter, watermark); null means not set.
 */
public class LayerElement {
    public String path;
    public ColorAdjustParams colorAdjust;
    public StickerFilter filter;
    public WatermarkParams watermark;

    /** A separate copy: the colour values and the filter are copied, the watermark is shared. */
    public LayerElement copy() {
        LayerElement ret = new LayerElement();
        ret.path = path;
        ret.colorAdjust = colorAdjust == null ? null : colorAdjust.copy();
        ret.filter = filter == null ? null : filter.copy();
        ret.watermark = watermark;
        return ret;
    }
}
