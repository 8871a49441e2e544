/*
 * Builds the ordered list of item views for the sticker editor's layer panel. Views for the
 * background, mask and background-mask entries come from a map filled through register. Views for
 * the editor's transform layers, including group masks, are created by the item factory on every
 * build. Each mask view is linked to the view it belongs to by copying that view's controller id
 * and offset.
 */
package app.studio.core.editor.feature.sticker;

import app.widget.item.ItemView;
import app.widget.item.PanelItemView;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.studio.core.editor.feature.ui.presenter.EditorPresenter;
import app.editor.photo.edit.canvas.LayerEditor;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.studio.core.editor.canvas.layer.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerListBuilder {
    public EditorPresenter presenter;
    public TextureSet textureSet;
    public ItemFactory itemFactory;
    public List<ItemView> items;
    /**
     * Keyed by each view's controller; register fills it and getItem reads it, and a later
     * register with an equal key replaces the earlier view.
     */
    public Map<ProviderResult, ItemView> itemMap = new HashMap<>();

    public LayerListBuilder(EditorPresenter editorPresenter, TextureSet textureSet, ItemFactory itemFactory) {
        this.presenter = editorPresenter;
        this.textureSet = textureSet;
        this.itemFactory = itemFactory;
    }

    public void register(ItemView itemView) {
        if (itemView != null && itemView.getController() != null) {
            itemMap.put(itemView.getController(), itemView);
        }
    }

    /**
     * Result order: the background first, then the mask, but only when cutout is enabled. The
     * background mask follows when the sticker view also has a background layer mask. Last comes
     * one entry per layer in getLayersList order, with each group followed directly by its mask.
     */
    public List<ItemView> build() {
        boolean cutoutEnabled = presenter.isCutoutEnabled();
        LayerEditor layerEditor = presenter.getEditor().getStickerLayout().getStickerView();

        // Created once and reused, so a list returned by an earlier call is cleared and refilled
        // here rather than replaced.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        ItemView backgroundItem = getItem(ProviderResult.background());
        items.add(backgroundItem);

        if (cutoutEnabled) {
            ItemView maskItem = getItem(ProviderResult.mask());
            items.add(maskItem);

            if (layerEditor.getBackgroundLayerMask() != null) {
                ItemView bgMaskItem = getItem(ProviderResult.backgroundMask());
                if (bgMaskItem != null) {
                    // The background mask is pointed at the mask view's controller id and offset
                    // so the two show as linked; this is skipped if either is missing.
                    if (bgMaskItem instanceof PanelItemView && maskItem != null && maskItem.getController() != null) {
                        PanelItemView panelItem = (PanelItemView) bgMaskItem;
                        panelItem.setSource(maskItem.getController().id);
                        panelItem.setOffset2(maskItem.getController().offset);
                    }
                    items.add(bgMaskItem);
                }
            }
        }

        List<TransformLayer> layers = layerEditor.getLayersList();
        if (layers != null) {
            for (TransformLayer layer : layers) {
                // Layers that are null, have no layer data, or whose layer data type is 6 get no
                // entry.
                if (layer != null && layer.getLayerData() != null && layer.getLayerData().type != 6) {
                    if (layer instanceof LayerGroup) {
                        LayerGroup layerGroup = (LayerGroup) layer;

                        // loading groups are only listed when textures are available
                        if ((!layerGroup.isLoading()) || TextureSet.isEnabled()) {
                            ItemView groupItem = itemFactory.createPanel(layer);
                            if (groupItem != null) {
                                items.add(groupItem);
                            }

                            MaskLayer maskLayer = layerGroup.getMaskLayer();
                            if (maskLayer != null) {
                                PanelItemView maskItem = itemFactory.createPanel(maskLayer);
                                if (maskItem != null) {
                                    // Linking needs the group's controller; if the group view
                                    // could not be created, the mask is still listed, just
                                    // unlinked.
                                    if (groupItem != null && groupItem.getController() != null) {
                                        maskItem.setSource(groupItem.getController().id);
                                        maskItem.setOffset2(groupItem.getController().offset);
                                    }
                                    items.add(maskItem);
                                }
                            }
                        }
                    } else {
                        ItemView item = itemFactory.createPanel(layer);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            }
        }

        return items;
    }

    public ItemView getItem(ProviderResult result) {
        return itemMap.get(result);
    }

    public int getVersion() {
        return 0;
    }
}
