/*
 * Captures one canvas layer for undo history: its type, its own copy of the layer matrix, its
 * element, and the provider result it came from, plus the mode and cache key when the layer is a
 * mask. fromLayer snapshots a plain or mask layer. fromGroup snapshots a group and, when the
 * group's mask has a registry entry, snapshots that mask into parent using the entry's controller.
 * copy makes a separate snapshot for storing in history.
 */
package app.photo.editor.collage.history.node;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.core.panel.PanelItem;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.element.Element;
import app.photo.editor.collage.history.support.LayerRegistry;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class LayerInfo {
    public ProviderResult result;
    public Element element;
    public int cacheKey;
    public Matrix matrix;
    /**
     * Snapshot of a group's mask layer, set only by fromGroup; copy does not carry it over.
     */
    public LayerInfo parent;
    public int layerType;
    public int index;

    public LayerInfo() {
    }

    public static LayerInfo fromLayer(TransformLayer layer, ProviderResult result) {
        if (layer == null) {
            return null;
        }
        LayerInfo layerInfo = new LayerInfo();
        layerInfo.layerType = layer.getType();
        if (layer instanceof MaskLayer) {
            // index and cacheKey are set only for a MaskLayer. Other layers keep 0.
            layerInfo.index = ((MaskLayer) layer).getMode();
            layerInfo.cacheKey = layer.getCacheKey();
        }
        layerInfo.result = result;
        // The matrix is copied so later edits to the live layer leave this snapshot unchanged.
        layerInfo.matrix = new Matrix(layer.getMatrix());
        if (layer.getLayerData() != null) {
            layerInfo.element = layer.getLayerData().getElement();
        }
        return layerInfo;
    }

    public static LayerInfo fromGroup(LayerGroup group, ProviderResult result, LayerRegistry registry) {
        if (group == null) {
            return null;
        }
        LayerInfo layerInfo = new LayerInfo();
        layerInfo.layerType = group.getType();
        MaskLayer maskLayer = group.getMaskLayer();
        if (maskLayer != null) {
            // A mask with no registry entry has no controller to take a result from, so parent
            // stays null.
            PanelItem panelItem = registry.getEntry(maskLayer);
            if (panelItem != null) {
                layerInfo.parent = fromLayer(maskLayer, panelItem.getController());
            }
        }
        layerInfo.result = result;
        // Groups always get cache key 0, even when they have a mask.
        layerInfo.cacheKey = 0;
        layerInfo.matrix = new Matrix(group.getMatrix());
        if (group.getLayerData() != null) {
            layerInfo.element = group.getLayerData().getElement();
        }
        return layerInfo;
    }

    public LayerInfo copy() {
        LayerInfo ret = new LayerInfo();
        ret.matrix = new Matrix(this.matrix);
        ret.result = this.result;
        ret.element = this.element.copy();
        ret.cacheKey = this.cacheKey;
        ret.layerType = this.layerType;
        ret.index = this.index;
        return ret;
    }

    /**
     * The value StickerHistory keeps under this snapshot's provider id: the snapshot itself (a
     * copy would need a non-null element).
     */
    public LayerInfo getValue() {
        return this;
    }

    public Bitmap getBitmap() {
        // Reads through element, so it needs a snapshot whose element was set.
        return element.getBitmap();
    }

    public Bitmap getPreview() {
        return element.getPreview();
    }

    public String toString() {
        return super.toString();
    }
}
