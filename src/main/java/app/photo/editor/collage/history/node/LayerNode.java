/*
 * Builds undo-history nodes for collage edits, each tagged by nodeType and holding one payload: a
 * background change, one added layer, a batch of layers with an element swap, or a full template
 * switch. The layer and template factories read state from the StickerHistory passed in and also
 * change it: they replace dl.current with a copy of the new element and register each captured
 * layer through addLayer. Layer snapshots draw on a LayerRegistry or a map from layer to
 * PanelItem, whose controller supplies the ProviderResult. toString prints the payload that
 * matches nodeType.
 */
package app.photo.editor.collage.history.node;

import app.core.panel.PanelItem;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.element.Element;
import app.photo.editor.collage.face.Face;
import app.photo.editor.collage.history.node.change.LayerUpdate;
import app.core.main.module.editor.history.node.NodeBackground;
import app.photo.editor.collage.history.node.change.NodeExtras;
import app.photo.editor.collage.history.node.change.NodeUpdate;
import app.photo.editor.collage.history.support.LayerRegistry;
import app.studio.core.editor.feature.sticker.StickerHistory;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import renriria.AnimatedPanel;

public class LayerNode {
    public LayerUpdate layer;
    public NodeUpdate template;
    public NodeExtras extras;
    public NodeBackground background;
    // 101 background, 102 layer, 103 extras, 104 template
    public int nodeType;

    public LayerNode() {
    }

    /**
     * The background factories differ only in which NodeBackground factory builds the payload:
     * cleared, simple, or replaced with the given element.
     */
    public static LayerNode createEmptyBackground(StickerHistory dl) {
        LayerNode node = new LayerNode();
        node.nodeType = 101;
        node.background = NodeBackground.createCleared(dl);
        return node;
    }

    public static LayerNode createBackgroundNode(StickerHistory dl, Element element) {
        LayerNode node = new LayerNode();
        node.nodeType = 101;
        node.background = NodeBackground.createSimple(dl, element);
        return node;
    }

    public static LayerNode createBackgroundElement(StickerHistory dl, Element element) {
        LayerNode node = new LayerNode();
        node.nodeType = 101;
        node.background = NodeBackground.createReplaced(dl, element);
        return node;
    }

    /**
     * Records an element swap together with a batch of layers. The old dl.current is copied into
     * extra.data before it is overwritten. When isExisted, the element loaded from path takes the
     * old element's lock flag, so a lock survives the swap. Otherwise an empty entry is used.
     * dl.current then receives a copy, so the node and the live state don't share the object.
     */
    public static LayerNode createLayerGroup(StickerHistory dl, boolean isExisted, AnimatedPanel item, String path, Map<TransformLayer, PanelItem> map) {
        LayerNode node = new LayerNode();
        node.nodeType = 103;
        NodeExtras extra = new NodeExtras();
        // Requires dl.current to be set, because it is copied here without a check.
        extra.data = dl.current.copy();
        Element element;
        if (isExisted) {
            // prepare runs before loadElement, in the same order createNodeTemplate uses.
            item.prepare();
            element = item.loadElement(path);
            Element current = extra.data.element;
            if (current != null) {
                element.locked = current.locked;
            }
            extra.extraResource = MaskedElement.ofElement(element);
            dl.current = extra.extraResource.copy();
        } else {
            extra.extraResource = MaskedElement.empty();
            dl.current = extra.extraResource.copy();
        }
        List<LayerUpdate> groups = new ArrayList<>();
        Iterator<TransformLayer> ite = map.keySet().iterator();
        while (true) {
            if (!ite.hasNext()) {
                break;
            }
            TransformLayer layer = ite.next();
            // A layer mapped to null has no controller to read a result from, so it is skipped. A
            // null result from createFromTemplate also drops the layer.
            if (map.get(layer) == null) {
                continue;
            } else {
                LayerUpdate ret = LayerUpdate.createFromTemplate(dl, layer,
                        map.get(layer).getController(), 0);
                if (ret != null) {
                    groups.add(ret);
                }
            }
        }
        // Layers are registered with dl only after the whole map has been walked, in map iteration
        // order.
        for (LayerUpdate group : groups) {
            dl.addLayer(group.layer);
        }
        extra.layers = groups;
        node.extras = extra;
        return node;
    }

    /**
     * Returns null when either input is null or no layer update can be built, and in that case
     * nothing is added to dl.
     */
    public static LayerNode createTemplateLayer(StickerHistory dl, TransformLayer layer, ProviderResult result, int price) {
        if (layer == null || result == null) {
            return null;
        }
        LayerUpdate ret = LayerUpdate.createFromTemplate(dl, layer, result, price);
        if (ret == null || ret.layer == null) {
            return null;
        }
        dl.addLayer(ret.layer);
        LayerNode node = new LayerNode();
        node.nodeType = 102;
        node.layer = ret;
        return node;
    }

    public static LayerNode createLayerNode(StickerHistory dl, LayerRegistry registry, LayerGroup layerGroup,
                                            ProviderResult result) {
        if (layerGroup == null || result == null) {
            return null;
        }
        // Passes the constant 2 as the last argument, where createTemplateLayer passes the
        // caller's price.
        LayerUpdate ret = LayerUpdate.createFromGroup(registry, layerGroup, result, 2);
        if (ret == null || ret.layer == null) {
            return null;
        }
        dl.addLayer(ret.layer);
        LayerNode node = new LayerNode();
        node.nodeType = 102;
        node.layer = ret;
        return node;
    }

    /**
     * Records a group and, optionally, its mask as one batch node. Returns null when the group has
     * no registry entry. The mask's entry must exist, because its controller is read without a
     * check.
     */
    public static LayerNode createGroup(
            StickerHistory dl,
            LayerGroup group, MaskLayer layerMask, LayerRegistry layerRegistry) {
        LayerNode node = new LayerNode();
        node.nodeType = 103;
        NodeExtras extra = new NodeExtras();
        List<LayerUpdate> groups = new ArrayList<>();
        PanelItem item = layerRegistry.getEntry(group);
        if (item == null) {
            return null;
        }
        LayerUpdate ret = LayerUpdate.createFromTemplate(dl, group, item.getController(), 0);
        if (ret != null) {
            groups.add(ret);
        }
        if (layerMask != null) {
            PanelItem maskItem = layerRegistry.getEntry(layerMask);
            LayerUpdate maskLayer = LayerUpdate.createFromTemplate(dl, layerMask,
                    maskItem.getController(), 0);
            if (maskLayer != null) {
                groups.add(maskLayer);
            }
        }
        // The group is registered with dl before its mask.
        for (LayerUpdate createFromGroup : groups) {
            dl.addLayer(createFromGroup.layer);
        }
        extra.layers = groups;
        node.extras = extra;
        return node;
    }

    /**
     * Snapshots each layer in orders that has an entry in layers, following the sequence of orders
     * rather than map order. A group registers its own snapshot with dl and, when present, its
     * mask snapshot; only the group snapshot goes into the returned list. For example, orders [A,
     * G, B] with B absent from layers returns [infoA, infoG] and registers infoA, infoG and G's
     * mask. Returns null when layers is null; orders must be non-null.
     */
    public static List<LayerInfo> buildLayerInfos(
            StickerHistory dl, Map<TransformLayer, PanelItem> layers, List<TransformLayer> orders, LayerRegistry layerRegistry) {
        if (layers == null) {
            return null;
        }
        List<LayerInfo> ret = new ArrayList<>();
        Iterator<TransformLayer> it = orders.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TransformLayer temp = it.next();
            if (layers.get(temp) != null) {
                LayerInfo layerInfo;
                ProviderResult result = layers.get(temp).getController();
                if (temp instanceof LayerGroup) {
                    layerInfo = LayerInfo.fromGroup((LayerGroup) temp, result, layerRegistry);
                    dl.addLayer(layerInfo);
                    if (layerInfo.parent != null) {
                        dl.addLayer(layerInfo.parent);
                    }
                } else {
                    layerInfo = LayerInfo.fromLayer(temp, result);
                    dl.addLayer(layerInfo);
                }
                if (layerInfo != null) {
                    ret.add(layerInfo);
                }
            }
        }
        return ret;
    }

    /**
     * Records a template switch by keeping the old element, listener and layer list beside the new
     * ones. dl's listener becomes sticker and dl.current becomes a copy of the new element. When
     * isExisted, that element carries the face's lock flag and, as its mask, a snapshot of the
     * layer the registry maps to panelResult.
     */
    public static LayerNode createNodeTemplate(
            StickerHistory dl, boolean isExisted, AnimatedPanel item, Face face, Sticker sticker,
            ProviderResult panelResult, LayerRegistry registry) {
        List<TransformLayer> orderedLayers = item.getLayersList();
        Map<TransformLayer, PanelItem> layers = registry.getEntries();
        LayerNode node = new LayerNode();
        node.nodeType = 104;
        NodeUpdate t = new NodeUpdate();
        // oldData stays null when nothing was current before.
        if (dl.current != null) {
            t.oldData = dl.current.copy();
        }
        t.oldResource = dl.getListener();
        t.newResource = sticker;
        dl.setListener(sticker);
        if (isExisted) {
            item.prepare();
            Element element = item.loadElement(face.getSourceId());
            TransformLayer layer = registry.findLayer(panelResult);
            LayerInfo layerInfo = null;
            if (layer != null) {
                layerInfo = LayerInfo.fromLayer(layer, panelResult);
            }
            element.locked = face.locked;
            t.newData = MaskedElement.ofElementAndMask(element, layerInfo);
        } else {
            t.newData = MaskedElement.empty();
        }
        dl.current = t.newData.copy();
        if (dl.layers != null) {
            t.oldLayers = new ArrayList<>();
            // oldLayers is a new list, so later changes to which entries dl.layers holds don't
            // reach it, though the LayerInfo objects are shared.
            t.oldLayers.addAll(dl.layers);
        }
        // Runs after oldLayers is captured, because buildLayerInfos registers the new snapshots
        // with dl.
        t.newLayers = buildLayerInfos(dl, layers, orderedLayers, registry);
        node.template = t;
        return node;
    }

    public String toString() {
        switch (nodeType) {
            case 101:
                return "nodeBackground=[" + background.toString() + "]";
            case 104:
                return "nodeTemplate=[" + template.toString() + "]";
            case 102:
                return "nodeLayer=[" + layer.toString() + "]";
            // Any other nodeType, including the batch type, prints the extras payload.
            default:
                return extras.toString();
        }
    }
}
