package app.photo.editor.core.model;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.main.ui.panel.layer.blend.BlendParams;
import app.editor.photo.studio.edit.tools.blend.OverlayItem;
import app.photo.editor.collage.element.Element;
import app.editor.photo.studio.layer.StickerFilter;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;

/** Data a layer carries along for its editor (kept by TransformLayer, read back by its owner). */
public class LayerInfo {
    // Key of the layer's bitmap in the cutout bitmap cache.
    public String cacheKey;
    // The layer's kind as its owner sets it (a mask layer sets 7).
    public int type;
    // Cache keys of the source photo and of the mask bitmap (sticker BitmapCache).
    public String sourceKey;
    public String maskKey;
    // A sticker layer's picture address and name, and a text layer's text (the studio photo page).
    public String source;
    public String name;
    public String text;
    // Effects set on the layer; null means not set.
    public ColorAdjustParams colorAdjust;
    public BlendParams blend;
    public LayerShadow shadow;
    public LayerStroke stroke;
    public OverlayItem overlay;
    // The layer's filter and watermark settings (the sticker edit view's edits); null means not set.
    public StickerFilter filter;
    public WatermarkParams watermark;
    // The picture the layer shows (the collage history records it).
    public Element element;

    public Element getElement() {
        return element;
    }

    /**
     * A separate copy: the adjustment and the element are copied too, the effect settings are
     * shared.
     */
    public LayerInfo copy() {
        LayerInfo ret = new LayerInfo();
        ret.cacheKey = cacheKey;
        ret.type = type;
        ret.sourceKey = sourceKey;
        ret.maskKey = maskKey;
        ret.source = source;
        ret.name = name;
        ret.text = text;
        ret.colorAdjust = colorAdjust == null ? null : colorAdjust.copy();
        ret.blend = blend;
        ret.shadow = shadow;
        ret.stroke = stroke;
        ret.overlay = overlay;
        ret.filter = filter;
        ret.watermark = watermark;
        ret.element = element == null ? null : element.copy();
        return ret;
    }
}
