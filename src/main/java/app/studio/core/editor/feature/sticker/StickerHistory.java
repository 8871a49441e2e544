/*
 * Keeps a bounded undo/redo stack of layer nodes plus a cache of layer info keyed by provider
 * result id. cursor indexes the last applied node, so -1 means nothing to undo and history.size()
 * - 1 means nothing to redo. push discards any redo entries beyond the cursor before appending.
 * Switching recording off makes push ignore nodes.
 */
package app.studio.core.editor.feature.sticker;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerInfo;
import app.photo.editor.collage.history.node.LayerNode;
import app.photo.editor.collage.history.node.MaskedElement;
import app.photo.editor.collage.history.support.LayerRegistry;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StickerHistory {
    /**
     * Once a push makes history longer than this, the oldest node is dropped and cursor moves back
     * by one so it still points at the same node.
     */
    public static int maxSize = 128;
    public final List<LayerNode> history = new LinkedList<>();
    public int cursor = -1;
    public Map<Integer, LayerInfo> cache = new HashMap<>();
    public boolean recording = true;
    public MaskedElement current = MaskedElement.empty();
    public List<LayerInfo> layers;
    public Sticker listener = null;

    public StickerHistory() {
        BitmapLoader.getInstance();
    }

    public boolean canRedo() {
        return cursor < history.size() - 1;
    }

    public boolean canUndo() {
        return cursor >= 0;
    }

    public Sticker getListener() {
        return listener;
    }

    public void setListener(Sticker sticker) {
        listener = sticker;
    }

    public LayerNode redo() {
        if (cursor >= history.size() - 1) {
            return null;
        }

        cursor++;
        return history.get(cursor);
    }

    public void push(LayerNode layerNode) {
        if (!recording) {
            return;
        }

        if (layerNode == null) {
            return;
        }

        // Example: five nodes with cursor 2 after two undos; cursor becomes 3, indices 4 and 3 are
        // removed, and the new node lands at index 3, leaving four nodes.
        cursor++;
        if (cursor > history.size()) {
            history.add(layerNode);
        } else {
            // drop the redo entries past the cursor
            for (int i = history.size() - 1; i >= cursor; i--) {
                history.remove(i);
            }
            history.add(layerNode);
        }

        if (history.size() > maxSize) {
            history.remove(0);
            cursor--;
        }
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public LayerInfo getLayerItem(ProviderResult result) {
        return cache.get(result.id);
    }

    public void addLayer(LayerInfo layerItem) {
        if (layerItem == null) {
            return;
        }
        // Stores the item's value under its result id, overwriting any entry with the same id.
        cache.put(layerItem.result.id, layerItem.getValue());
    }

    public void clear() {
        BitmapCache.getInstance().clear();
        history.clear();
        cursor = -1;
        cache.clear();
        current = null;
    }

    public void rebuildLayers(List<TransformLayer> list, LayerRegistry itemFactory) {
        layers = LayerNode.buildLayerInfos(this, itemFactory.getEntries(), list, itemFactory);
    }

    /**
     * Returns the node at the cursor and then steps back, so a redo right after returns the same
     * node. With three nodes and cursor 2, undo yields node 2 and cursor 1; redo then yields node
     * 2 again.
     */
    public LayerNode undo() {
        int i = cursor;
        if (i < 0) {
            return null;
        }
        LayerNode layerNode = history.get(i);
        cursor--;
        return layerNode;
    }
}
