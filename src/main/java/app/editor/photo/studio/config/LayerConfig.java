package app.editor.photo.studio.config;

import app.edit.feature.filter.panel.model.ColorAdjustParams;
import app.editor.photo.studio.edit.tools.blend.BlendParams;
import app.editor.photo.studio.edit.tools.blend.OverlayItem;
import app.editor.photo.studio.layer.StickerFilter;
import app.photo.editor.feature.cutout.core.CutoutItem;
import app.text.core.style.sticker.data.model.TextInfo;
import editor.image.edit.feature.watermark.ui.panel.WatermarkParams;

/** The edit settings of one layer of a saved project (StickerLayer writes and reads them as JSON). */
public class LayerConfig {
    // Read back from a saved project rather than made in this session.
    public boolean restored;
    public int flag;
    // The raw sticker_type code the layer was saved with.
    public int typeCode;
    public String localPath;
    public String stickerId;
    public boolean locked;
    public boolean flipped;
    public ColorAdjustParams adjust;
    public CutoutItem cutout;
    public BlendParams blend;
    public TextInfo textInfo;
    public OverlayItem overlay;
    public StickerFilter filter;
    public WatermarkParams blurParams;
}
