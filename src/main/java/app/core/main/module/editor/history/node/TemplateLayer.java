package app.core.main.module.editor.history.node;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.core.main.module.editor.history.LayerData;
import app.core.main.module.editor.sticker.EditorModel;
import app.studio.core.editor.feature.sticker.StickerHistory;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

public class TemplateLayer {
    public LayerData layer;
    public LayerData oldLayer;
    public int type;

    /**
     * Returns null when LayerData.fromGroup yields no layer, so callers must null-check the
     * result.
     */
    public static TemplateLayer fromGroup(EditorModel model, LayerGroup group, ProviderResult resource, int type) {
        TemplateLayer l = new TemplateLayer();
        l.type = type;
        l.layer = LayerData.fromGroup(group, resource, model);
        if (l.layer == null) {
            return null;
        }
        return l;
    }

    /**
     * Types 1 and 2 only build the new layer. Type 0 also snapshots the existing layer. Any other
     * type returns an instance with both layers null.
     */
    public static TemplateLayer createFromTemplate(StickerHistory history, TransformLayer info, ProviderResult resource, int type) {
        TemplateLayer r = new TemplateLayer();
        r.type = type;
        if (type != 0) {
            if (type == 1 || type == 2) {
                r.layer = LayerData.fromTransform(info, resource);
                if (r.layer == null) {
                    return null;
                }
            }
        } else {
            // Type 0 also keeps a copy of the layer currently held for this resource
            LayerData l = history.findLayer(resource);
            // Type 0 fails as a whole when the history holds no layer for this resource.
            if (l == null) {
                return null;
            }
            // Copied so that later edits to the history's layer cannot alter the saved old state.
            r.oldLayer = l.copy();
            r.layer = LayerData.fromTransform(info, resource);
            if (r.layer == null) {
                return null;
            }
        }
        return r;
    }

    @Override // java.lang.Object
    public String toString() {
        return super.toString();
    }
}
