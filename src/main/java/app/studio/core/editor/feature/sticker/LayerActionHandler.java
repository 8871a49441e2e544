/*
 * Decides whether a layer action changed anything worth recording and, if so, pushes the matching
 * history node. handleAction compares the colour adjustment parameters the layer manager holds
 * against those currently on the panel or layer, using sameParams so that a missing set equals a
 * default one. reorderLayer forwards a reorder request to the panel.
 */
package app.studio.core.editor.feature.sticker;

import app.common.entry.LayerEntry;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerNode;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.editor.core.sticker.element.StickerItem;
import app.edit.feature.filter.panel.model.ColorAdjustParams;

import java.util.Map;

import renriria.AnimatedPanel;

public class LayerActionHandler {
    // A missing parameter set counts as the default one.
    public final boolean sameParams(ColorAdjustParams first, ColorAdjustParams second) {
        if (first == null) {
            first = new ColorAdjustParams();
        }
        if (second == null) {
            second = new ColorAdjustParams();
        }
        // ColorAdjustParams.equals decides; two nulls compare equal as two default sets.
        return first.equals(second);
    }

    // Pushes a history node when the layer's parameters differ; returns whether they did.
    public boolean handleAction(StickerHistory history, AnimatedPanel panel, LayerManager layerManager, ProviderResult action, String path, boolean selected, boolean changed) {
        Map<TransformLayer, LayerEntry> layerMap = layerManager.getLayerMap();

        // Only 21100 trusts the changed argument; the other cases overwrite it with their own
        // comparison.
        switch (action.type) {
            case 21100: {
                if (changed) {
                    history.push(LayerNode.createLayerGroup(history,
                            panel.getLayerMode(), panel, path, layerMap));
                }
                return changed;
            }

            case 21101: {
                // The layer manager's background sticker is compared with the panel's background
                // element.
                StickerItem item = layerManager.getBackgroundSticker();
                StickerItem item2 = panel.getBackgroundLayerElement();

                ColorAdjustParams p1 = (item != null) ? item.adjustParams : null;
                ColorAdjustParams p2 = (item2 != null) ? item2.adjustParams : null;
                changed = !sameParams(p1, p2);
                if (changed) {
                    // On a change, a sticker is added from path, marked with the selected flag and
                    // recorded as a background element node.
                    StickerItem tmp = panel.addSticker(path);
                    tmp.selected = selected;
                    history.push(LayerNode.createBackgroundElement(history, tmp));
                }
                return changed;
            }

            default: {
                // If no layer is found, the layer's own parameters count as the default set.
                TransformLayer layer = layerManager.findLayer(action);
                StickerItem item = layer != null ? layer.getLayerData() : null;
                StickerItem item2 = layerManager.getSticker(layer);

                ColorAdjustParams p1 = item2 != null ? item2.adjustParams : null;
                ColorAdjustParams p2 = item != null ? item.adjustParams : null;
                changed = !sameParams(p1, p2);
                if (changed) {
                    history.push(LayerNode.createNode(history, layer, action, 0));
                }
                return changed;
            }
        }
    }

    public void reorderLayer(AnimatedPanel panel, LayerManager layerManager, ProviderResult action) {
        // Always passes 1 as the last argument to the panel's reorder.
        panel.reorder(layerManager, action, 1);
    }
}
