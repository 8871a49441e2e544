/*
 * Rebuilds and removes sticker layers on the panel as the sticker history is stepped, and records
 * each re-added entry in StickerHistory. undo and redo mirror each other: a true flag on undo
 * removes the entry's layer, a true flag on redo re-adds it, and a false flag does the reverse.
 * Re-adding picks a path by action: 21500 adds a group from the cached bitmap, 21102 builds an
 * effect layer with its mapped sticker, and every other action goes through addSticker. setup must
 * supply panel, history and stateStore before use.
 */
package app.studio.core.editor.feature.sticker;

import android.graphics.Bitmap;

import soldenor.solsaro.wsjsd.ProviderResult;
import core.common.slide.SlideState;
import core.photo.edit.workspace.tools.history.LayerEntry;
import app.ui.common.feature.cutout.panel.tools.CutoutGuidePage;
import app.editor.photo.edit.canvas.LayerEditor;
import core.photo.edit.workspace.layer.model.EffectLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.Map;

import renriria.AnimatedPanel;

/**
 * 贴图状态与撤销逻辑。
 */
public class StickerStateManager
{
    public AnimatedPanel panel;
    public StickerHistory history;
    public LayerStateStore stateStore;

    public void setup(AnimatedPanel panel, LayerStateStore stateHolder, StickerHistory history)
    {
        this.panel = panel;
        this.history = history;
        this.stateStore = stateHolder;
    }

    /**
     * A layerId of 0 creates a new LayerGroup from bitmap, then recurses into entry.parent with a
     * null bitmap, so each parent in the chain is added, refreshed and recorded in turn. A
     * non-zero id adds a mask effect layer to the existing group with that id. If the id does not
     * find a LayerGroup, no layer is added, but the panel is still refreshed and the entry
     * recorded.
     */
    public void addSticker(LayerEntry entry, Bitmap bitmap, boolean record)
    {
        ProviderResult result = entry.result;
        int layerId = entry.layerId;
        if (layerId == 0)
        {
            LayerGroup layer = new LayerGroup(entry.data, bitmap);
            stateStore.applyEntry(layer, entry);
            panel.getStickerView().addLayer(layer, record);
            stateStore.applyAction(layer, result.action);
            panel.addLayer(layer);
            if (entry.parent != null)
            {
                addSticker(entry.parent, null, record);
            }
        } else
        {
            // 已有图层：在对应的 LayerGroup 上生成效果图层
            TransformLayer existing = stateStore.findLayerById(layerId);
            if (existing instanceof LayerGroup)
            {
                LayerGroup group = (LayerGroup) existing;
                EffectLayer maskEffectLayer = group.ensureMaskLayer(entry.getBitmap());
                stateStore.applyEntry(maskEffectLayer, entry);
                stateStore.applyAction(maskEffectLayer, result.action);
                panel.addLayer(maskEffectLayer);
            }
        }
        panel.refresh();
        history.recordEntry(entry);
    }

    public void addMappedSticker(LayerEntry entry, Map<String, Sticker> stickerMap)
    {
        LayerEditor view = panel.getStickerView();
        Bitmap bitmap = entry.getBitmap();
        if (bitmap == null)
        {
            return;
        }
        EffectLayer layer = view.createEffectLayer(bitmap);
        layer.setState(entry.state);
        layer.setBitmap(entry.getCachedBitmap());
        layer.setMode(entry.index);
        // Map.get yields null for an unknown key, and that null is passed on to setSticker.
        Sticker sticker = stickerMap.get(entry.data.key);
        layer.setLayerData(entry.data.getTransform());
        layer.updateColorFilter();
        layer.getColorAdjustment().setSticker(sticker);
        // The layer is registered under action 21102 whatever the entry's own action is.
        stateStore.applyAction(layer, 21102);
        panel.addLayer(layer);
    }

    public void undo(LayerEntry entry, boolean undo, CutoutGuidePage cropPage, Map<String, Sticker> stickerMap)
    {
        if (entry == null)
        {
            return;
        }
        ProviderResult result = entry.result;
        if (undo)
        {
            if (result.action != 21500)
            {
                removeLayer(cropPage, result);
            } else
            {
                panel.reset();
            }
        } else
        {
            // Without a cached bitmap, nothing is re-added or recorded.
            Bitmap bitmap = entry.getCachedBitmap();
            if (bitmap == null)
            {
                return;
            }
            switch (result.action)
            {
                case 21500:
                    addBitmapSticker(entry, bitmap);
                    break;
                case 21102:
                    addMappedSticker(entry, stickerMap);
                    break;
                default:
                    addSticker(entry, bitmap, true);
                    // addSticker records the entry itself, so this case returns instead of
                    // reaching the recordEntry below, which would record it twice.
                    return;
            }
            history.recordEntry(entry);
        }
    }

    public void redo(LayerEntry entry, boolean redo, CutoutGuidePage cropPage, Map<String, Sticker> stickerMap)
    {
        if (entry == null)
        {
            return;
        }
        ProviderResult result = entry.result;
        if (redo)
        {
            Bitmap bitmap = entry.getCachedBitmap();
            if (bitmap == null)
            {
                return;
            }
            switch (result.action)
            {
                case 21500:
                    addBitmapSticker(entry, bitmap);
                    break;
                case 21102:
                    addMappedSticker(entry, stickerMap);
                    break;
                default:
                    addSticker(entry, bitmap, true);
                    return;
            }
            history.recordEntry(entry);
        } else
        {
            if (result.action != 21500)
            {
                removeLayer(cropPage, result);
            } else
            {
                panel.reset();
            }
        }
    }

    /**
     * Removing the layer and restoring the slide are independent: either, both or neither may
     * happen for one result. cropPage is refreshed only when a slide state is found.
     */
    public final void removeLayer(CutoutGuidePage cropPage, ProviderResult result)
    {
        TransformLayer layer = stateStore.findLayer(result);
        if (layer != null)
        {
            panel.removeLayer(layer);
        }
        SlideState slide = stateStore.findPanel(result);
        if (slide != null)
        {
            stateStore.applySlide(slide);
            cropPage.refresh();
        }
    }

    /**
     * Does not remove the layer. It re-applies the entry to the layer found for its result,
     * refreshes once now and once more through panel.post, and records the entry. If no layer is
     * found, nothing is recorded.
     */
    public void removeSticker(LayerEntry entry)
    {
        if (entry == null) return;
        ProviderResult result = entry.result;
        TransformLayer layer = stateStore.findLayer(result);
        if (layer != null)
        {
            stateStore.applyEntry(layer, entry);
            panel.refresh();
            panel.post(() -> panel.refresh());
            history.recordEntry(entry);
        }
    }

    /**
     * Wraps the cached bitmap in a group of type 3 and clears the sticker view before the store
     * applies the group. The refresh is posted rather than run at once.
     */
    public final void addBitmapSticker(LayerEntry entry, Bitmap bitmap)
    {
        LayerGroup layer = new LayerGroup(entry.data.getTransform(), bitmap);
        layer.setGroupType(3);
        panel.addGroup(layer);
        panel.getStickerView().clearAll();
        stateStore.applyGroup(layer);
        panel.post(() -> panel.refresh());
    }
}
