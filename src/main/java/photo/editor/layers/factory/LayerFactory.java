/*
 * Creates Layer instances for the editor. Each method starts from a Layer built with mask 7, which
 * by Kotlin's default-argument convention defaults its first three constructor arguments. It then
 * edits the layer's state through getState().getProperties(). Only the background layer gets a
 * name, full opacity and a full set of new property objects; the other methods change one property
 * each.
 */
package photo.editor.layers.factory;

import photo.editor.graphics.geometry.shape.LayerRect;
import imaging.core.render.filters.blend.BlendMode;
import photo.editor.layers.model.content.Adjust;
import com.syneno.editor.state.layers.BitmapLayer;
import photo.editor.layers.model.content.Blend;
import com.syneno.editor.state.layers.Brightness;
import photo.editor.layers.model.content.Contrast;
import com.syneno.editor.state.layers.FeatheredRegionLayer;
import photo.editor.layers.model.content.FilterLayer;
import photo.editor.layers.model.content.FilterType;
import photo.editor.layers.model.content.OverlayLayer;
import com.syneno.editor.state.layers.Saturation;
import com.syneno.editor.state.layers.Size2;
import photo.editor.layers.options.layer.Layer;

public final class LayerFactory {
    public static final LayerFactory INSTANCE = new LayerFactory();

    public final Layer createBackgroundLayer() {
        Layer layer = new Layer(null, 0, null, 7, null);
        layer.setName("background");
        layer.setOpacity(100);
        // Size is replaced by a zero-by-zero Size2 before its flag is switched on, so the flag
        // lands on the new object rather than the one the Layer started with.
        layer.getState().getProperties().setSize(new Size2(0, 0));
        layer.getState().getProperties().getSize().setFlag(true);
        // Picture keeps its switch on with no bitmap; mask 8 only resets lrFlip to false, which is
        // the value already passed.
        layer.getState().getProperties().setPicture(new BitmapLayer(true, null, new LayerRect(null, null, null, null, 15, null), false, 8, null));
        // Filter, feathered region, overlay and blend are each given false as their first
        // argument, unlike picture and size.
        layer.getState().getProperties().setFilter(new FilterLayer(false, FilterType.None, 0.0f, 0.0f, null, 0, 0, 0.0f, 0.0f, false, 1020, null));
        layer.getState().getProperties().setFeatheredRegion(new FeatheredRegionLayer(false, null, new LayerRect(null, null, null, null, 15, null), 0.0f));
        layer.getState().getProperties().setOverlay(new OverlayLayer(false, null, 0.0f));
        // Mask 248 (8+16+32+64+128) defaults the five trailing arguments that are passed as null.
        layer.getState().getProperties().setAdjust(new Adjust(new Brightness(false, 0.0f), new Contrast(false, 0.0f), new Saturation(false, 0.0f), null, null, null, null, null, 248, null));
        layer.getState().getProperties().setBlend(new Blend(false, BlendMode.Normal, 0.0f, 4, null));
        return layer;
    }

    public final Layer createTestLayer() {
        Layer layer = new Layer(null, 0, null, 7, null);
        layer.getState().getProperties().setActive(true);
        return layer;
    }

    public final Layer createEmptyLayer() {
        Layer layer = new Layer(null, 0, null, 7, null);
        // Switches the size flag off on the default layer; createBlankLayer builds the same state.
        layer.getState().getProperties().getSize().setFlag(false);
        return layer;
    }

    public final Layer createBlankLayer() {
        Layer layer = new Layer(null, 0, null, 7, null);
        layer.getState().getProperties().getSize().setFlag(false);
        return layer;
    }
}
