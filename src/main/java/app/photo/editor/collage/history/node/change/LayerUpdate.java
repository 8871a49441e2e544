/*
 * Builds history entries for a single layer change, tagged with an int type. createFromGroup
 * builds the layer from a LayerGroup through the registry. createFromTemplate builds it from a
 * TransformLayer and, for type 0, also keeps a copy of the layer the history holds for the
 * resource. Whenever a needed layer can't be built or found, the factory returns null instead of a
 * partial entry.
 */
package app.photo.editor.collage.history.node.change;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerInfo;
import app.photo.editor.collage.history.support.LayerRegistry;
import app.studio.core.editor.feature.sticker.StickerHistory;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class LayerUpdate {
    public LayerInfo layer;
    public LayerInfo oldLayer;
    /**
     * Sets what createFromTemplate records: 0 keeps the old and new layer, 1 or 2 keep only the
     * new layer, and any other value keeps neither.
     */
    public int type;

    /**
     * Returns null when LayerInfo.fromGroup yields no layer, so callers must null-check the
     * result.
     */
    public static LayerUpdate createFromGroup(LayerRegistry model, LayerGroup group, ProviderResult resource, int type) {
        LayerUpdate l = new LayerUpdate();
        l.type = type;
        l.layer = LayerInfo.fromGroup(group, resource, model);
        if (l.layer == null) {
            return null;
        }
        return l;
    }

    public static LayerUpdate createFromTemplate(StickerHistory history, TransformLayer info, ProviderResult resource, int type) {
        LayerUpdate r = new LayerUpdate();
        r.type = type;
        // For a type other than 0, 1 or 2, the node is returned with layer and oldLayer both null
        // rather than as null.
        if (type != 0) {
            if (type == 1 || type == 2) {
                r.layer = LayerInfo.fromLayer(info, resource);
                if (r.layer == null) {
                    return null;
                }
            }
        } else {
            // Type 0 also keeps a copy of the layer currently held for this resource
            LayerInfo l = history.getLayerItem(resource);
            // With no layer stored for this resource there is no previous state to record, so the
            // whole update is dropped.
            if (l == null) {
                return null;
            }
            r.oldLayer = l.copy();
            r.layer = LayerInfo.fromLayer(info, resource);
            if (r.layer == null) {
                return null;
            }
        }
        return r;
    }

    @Override // java.lang.Object
    public String toString() {
        // Adds nothing to Object's version, so the output is the class name and hash, not the
        // layer contents.
        return super.toString();
    }
}
