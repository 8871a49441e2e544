/*
 * Tracks one mask edit for the sticker panel from selection to commit or history entry. selectItem
 * copies the mask already on the background or on the handled layer group into pendingMask.
 * loadSticker and applyMode then change the live mask. commit either writes that copy back onto
 * the registered layer or removes the mask, and handleUndo instead turns the change into a history
 * node. init must run first because every method reads the panel, texture set and layer manager it
 * stores. Types 21101 and 21102 work on the background mask, and other types work on the handled
 * group's mask.
 */
package app.studio.core.editor.feature.sticker;

import android.graphics.Bitmap;

import app.common.entry.LayerEntry;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.photo.editor.collage.history.node.LayerNode;
import app.editor.core.sticker.view.LayerEditor;
import app.editor.core.sticker.view.layer.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;

import renriria.AnimatedPanel;
import renriria.StickerLayout;

public class AppLaunchState {
    public AnimatedPanel panel;
    public TextureSet textureSet;
    public LayerManager layerManager;
    /**
     * The item last passed to selectItem; commit may replace it with the action of an entry it
     * inserts.
     */
    public ProviderResult currentAction;
    /**
     * Item whose layer later calls act on; selectItem may swap it for the texture set's current
     * item or for the mask entry's own action.
     */
    public ProviderResult activeItem;
    /**
     * -1 when there is no mask copy; otherwise the mode read from the copy or from a mask that
     * loadSticker creates.
     */
    public int selectedIndex = -1;
    /**
     * Copy of the mask as it was at selection time; null when no mask existed.
     */
    public MaskLayer pendingMask;
    /**
     * Layer handed to setPendingLayer; commit and handleUndo both set it back to null.
     */
    public TransformLayer pendingLayer;
    // 1 after setPendingLayer, 2 after a mask was loaded or its mode changed
    public int state = 0;

    public void init(AnimatedPanel panel, TextureSet textureSet, LayerManager layerManager) {
        this.panel = panel;
        this.textureSet = textureSet;
        this.layerManager = layerManager;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Resets state and the mask copy, then copies whichever mask the item's type points at so that
     * commit or handleUndo can use it later.
     */
    public void selectItem(ProviderResult item) {
        this.currentAction = item;
        this.state = 0;
        this.activeItem = item;
        this.pendingMask = null;
        LayerEditor sle = this.panel.getStickerView();
        TransformLayer layer;
        switch (this.currentAction.type) {
            case 21101: {
                // For 21101 the background mask is taken off the sticker view, but its copy is
                // still kept.
                layer = sle.getBackgroundLayerMask();
                if (layer != null) {
                    sle.removeLayer(layer);
                }
                if (layer != null) {
                    this.pendingMask = ((MaskLayer) layer).copy();
                    // activeItem becomes the texture set's current item, so commit looks up that
                    // item's layer instead of the selected one.
                    this.activeItem = this.textureSet.getCurrentItem();
                    break;
                }
                break;
            }

            case 21102: {
                layer = sle.getBackgroundLayerMask();
                if (layer != null) {
                    this.pendingMask = ((MaskLayer) layer).copy();
                    this.activeItem = this.textureSet.getCurrentItem();
                    break;
                }
                break;
            }

            default:
                layer = sle.getHandingLayer();
                // Types below 21450 look for a mask inside the handled layer group; types from
                // 21450 up treat the handled layer itself as the mask.
                if (this.currentAction.type < 21450) {
                    if (layer instanceof LayerGroup) {
                        MaskLayer mask = ((LayerGroup) layer).getMaskLayer();
                        if (mask != null) {
                            this.pendingMask = mask.copy();
                            // activeItem becomes the mask's own entry action only when the layer
                            // manager tracks the mask; otherwise it stays the selected item.
                            LayerEntry entry = this.layerManager.findEntry(mask);
                            if (entry != null) {
                                this.activeItem = entry.getAction();
                            }
                            // The mask leaves the view only after it has been copied.
                            sle.removeLayer(mask);
                            break;
                        }
                    }
                } else if (layer instanceof MaskLayer) {
                    this.pendingMask = ((MaskLayer) layer).copy();
                    this.activeItem = this.currentAction;
                    break;
                }
                break;
        }
        // A copy with mode 3 gives selectedIndex 3; when nothing was copied it is -1.
        if (this.pendingMask != null) {
            this.selectedIndex = this.pendingMask.getMode();
        } else {
            this.selectedIndex = -1;
        }
    }

    public void loadSticker(Sticker sticker, String bitmapPath) {
        // Does nothing when both arguments are null; a non-null sticker's source path wins over
        // bitmapPath.
        if (sticker != null || bitmapPath != null) {
            MaskLayer mask;
            // state becomes 2 before decoding, so it is set even when the bitmap fails to load.
            this.state = 2;
            String path = sticker != null ? sticker.getSourcePath() : bitmapPath;
            Bitmap bitmap = TransformLayer.loadBitmap(path);
            if (bitmap != null) {
                StickerLayout stickerLayout = this.panel.getStickerLayout();
                // Switches on activeItem, the item selectItem may have swapped, so selectItem must
                // have run first.
                switch (activeItem.type) {
                    case 21101: {
                        mask = stickerLayout.createBitmapLayer(bitmap);
                        if (pendingMask != null) {
                            // The new mask takes the copy's orientation value as its layer source.
                            mask.setLayerSource(pendingMask.getOrientation());
                        }
                        mask.getLayerData().setSticker(sticker);
                        if (mask instanceof MaskLayer) {
                            selectedIndex = mask.getMode();
                        }
                        // Both background cases insert the new mask under 21102.
                        layerManager.insertLayer(mask, 21102);
                        break;
                    }

                    case 21102: {
                        mask = stickerLayout.createBitmapLayer(bitmap);
                        if (pendingMask != null) {
                            mask.setLayerSource(pendingMask.getOrientation());
                        }
                        mask.getLayerData().setSticker(sticker);
                        if (mask instanceof MaskLayer) {
                            selectedIndex = mask.getMode();
                        }
                        layerManager.insertLayer(mask, 21102);
                        break;
                    }

                    default:
                        // Other types attach the bitmap as a mask on the handled group; without a
                        // group nothing changes.
                        LayerGroup groupLayer = panel.getHandingGroupLayer();
                        if (groupLayer != null) {
                            MaskLayer maskLayer = stickerLayout.applyMaskLayer(groupLayer, bitmap);
                            if (maskLayer != null) {
                                if (pendingMask != null) {
                                    maskLayer.setLayerSource(pendingMask.getOrientation());
                                }
                                selectedIndex = maskLayer.getMode();
                                maskLayer.getLayerData().setSticker(sticker);
                                // An entry is added only when the manager does not yet track this
                                // mask, at an index from allocateIndex(7).
                                if (layerManager.findEntry(maskLayer) == null) {
                                    int index = layerManager.allocateIndex(7);
                                    layerManager.insertLayer(maskLayer, index);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * state 1 makes handleUndo put this layer back.
     */
    public void setPendingLayer(TransformLayer layer) {
        this.state = 1;
        this.pendingLayer = layer;
    }

    /**
     * With no activeItem it only clears pendingLayer; otherwise it looks up the layer registered
     * for activeItem and, by type, copies pendingMask onto it or removes the mask.
     */
    public void commit() {
        TransformLayer entryLayer;
        this.pendingLayer = null;
        if (this.activeItem != null) {
            entryLayer = this.layerManager.findLayer(this.activeItem);
            LayerEditor sle = this.panel.getStickerView();
            LayerEntry entry;
            LayerGroup layerGroup;
            MaskLayer maskLayer;
            switch (this.activeItem.type) {
                case 21101: {
                    if (this.pendingMask != null) {
                        // The registered layer is cast to MaskLayer, takes the copy's state and
                        // becomes the background mask again.
                        copyMaskState(this.pendingMask, (MaskLayer) entryLayer);
                        sle.setBackgroundLayerMask((MaskLayer) entryLayer);
                    } else {
                        // Without a copy, the background mask is cleared, the background is reset,
                        // and an entry built for the texture set's current item is passed to
                        // removeEntry.
                        sle.setBackgroundLayerMask(null);
                        sle.resetBackground();
                        entry = this.layerManager.createEntry(this.textureSet.getCurrentItem());
                        this.layerManager.removeEntry(entry);
                    }
                    break;
                }

                case 21102: {
                    if (this.pendingMask != null) {
                        copyMaskState(this.pendingMask, (MaskLayer) entryLayer);
                        // For 21102 the restored layer is set as background mask and then removed
                        // from the view.
                        sle.setBackgroundLayerMask((MaskLayer) entryLayer);
                        sle.removeLayer((MaskLayer) entryLayer);
                    }
                    break;
                }

                default:
                    // Types from 21150 up to 21449: with a copy, a fresh mask is built from the
                    // group and the copy's bitmap; without one, the group's mask entry is removed,
                    // its mask is cleared and the group leaves the view.
                    if (this.activeItem.type >= 21150 && this.activeItem.type < 21450) {
                        layerGroup = this.panel.getHandingGroupLayer();
                        if (this.pendingMask != null) {
                            MaskLayer mask = sle.addLayerFromGroup(layerGroup, this.pendingMask.getBitmap());
                            copyMaskState(this.pendingMask, mask);
                            if (this.layerManager.findEntry(mask) == null) {
                                int index = this.layerManager.allocateIndex(7);
                                this.layerManager.insertLayer(mask, index);
                            }
                        } else if (layerGroup != null) {
                            entry = this.layerManager.findEntry(layerGroup.getMaskLayer());
                            this.layerManager.removeEntry(entry);
                            layerGroup.setMaskLayer(null);
                            sle.removeLayer(layerGroup);
                        }
                    } else {
                        layerGroup = this.panel.getHandingGroupLayer();
                        // Other types rebuild the mask only when both a copy and a handled group
                        // exist.
                        if (this.pendingMask != null && layerGroup != null) {
                            maskLayer = sle.addLayerFromGroup(layerGroup, this.pendingMask.getBitmap());
                            copyMaskState(this.pendingMask, maskLayer);
                            if (this.layerManager.findEntry(maskLayer) == null) {
                                int index = this.layerManager.allocateIndex(7);
                                entry = this.layerManager.insertLayer(maskLayer, index);
                                // currentAction follows the entry created for the rebuilt mask.
                                this.currentAction = entry.getAction();
                            }
                        }
                    }
                    break;
            }
            // One redraw after whichever branch ran; clearing the copy afterwards means a second
            // commit without a new selectItem takes the no-copy branches.
            sle.invalidate();
            this.pendingMask = null;
        }
    }

    /**
     * Records the edit named by state as a history node; state 0 only clears pendingLayer and
     * pendingMask.
     */
    public void handleUndo(StickerHistory history) {
        int state = this.state;
        if (state == 1) {
            // state 1: the pending layer goes back into the view and its entry is removed.
            this.panel.getStickerView().restoreLayer(this.pendingLayer);
            LayerEntry entry = this.layerManager.findEntry(this.pendingLayer);
            this.layerManager.removeEntry(entry);
            MaskLayer mask = this.pendingMask;
            // Without a copy it returns here, skipping the clearing at the end.
            if (mask == null) {
                return;
            }
            if (entry != null) {
                // Only when the layer had an entry is the copy written onto it (cast to MaskLayer)
                // and a node with code 2 pushed.
                copyMaskState(mask, (MaskLayer) this.pendingLayer);
                history.push(LayerNode.createNode(history, this.pendingLayer, entry.getAction(), 2));
            }
        } else if (state == 2) {
            // state 2 with no copy means the mask came from loadSticker or applyMode on an item
            // that had none; it is recorded with code 1.
            if (this.pendingMask == null) {
                LayerEditor sle = this.panel.getStickerView();
                MaskLayer mask;
                // The background mask is chosen when it is the handled layer; otherwise the
                // handled group's mask is used.
                if (this.panel.getHandingLayer() == sle.getBackgroundLayerMask()) {
                    mask = (MaskLayer) sle.getBackgroundLayerMask();
                } else {
                    LayerGroup group = this.panel.getHandingGroupLayer();
                    if (group != null) {
                        mask = group.getMaskLayer();
                    } else {
                        mask = null;
                    }
                }
                if (mask != null) {
                    // finishEdit runs before the node is built from the mask.
                    mask.finishEdit();
                    history.push(LayerNode.createNode(history, mask,
                            this.layerManager.findEntry(mask).getAction(), 1));
                }
            } else {
                // With a copy, the change is recorded with code 0, and only when the mask has an
                // entry.
                LayerEditor sle = this.panel.getStickerView();
                MaskLayer mask;
                if (this.panel.getHandingLayer() == sle.getBackgroundLayerMask()) {
                    mask = (MaskLayer) sle.getBackgroundLayerMask();
                } else {
                    LayerGroup group = this.panel.getHandingGroupLayer();
                    if (group != null) {
                        mask = group.getMaskLayer();
                    } else {
                        mask = null;
                    }
                }
                if (mask != null) {
                    mask.finishEdit();
                    LayerEntry maskEntry = this.layerManager.findEntry(mask);
                    if (maskEntry != null) {
                        history.push(LayerNode.createNode(history, mask,
                                maskEntry.getAction(), 0));
                    }
                }
            }
        }
        // Both pending references end up null on every path except the early return above.
        this.pendingLayer = null;
        this.pendingMask = null;
    }

    /**
     * Needs a non-null activeItem; sets the live mask's mode, mirrors it on the panel and
     * refreshes, and marks state 2 only when a mask was found.
     */
    public void applyMode(int mode) {
        switch (this.activeItem.type) {
            case 21101:
            case 21102: {
                TransformLayer bkgLayer = this.panel.getStickerView().getBackgroundLayerMask();
                if (bkgLayer instanceof MaskLayer) {
                    MaskLayer mask = (MaskLayer) bkgLayer;
                    mask.setMode(mode);
                    this.panel.applyMaskMode(mask, mode);
                    this.panel.refreshPanel();
                    this.state = 2;
                }
                break;
            }
            default: {
                LayerGroup group = this.panel.getHandingGroupLayer();
                if (group != null) {
                    MaskLayer mask = group.getMaskLayer();
                    if (mask != null) {
                        mask.setMode(mode);
                        this.panel.applyMaskMode(mask, mode);
                        this.panel.refreshPanel();
                        this.state = 2;
                    }
                }
            }
        }
    }

    /**
     * Does nothing if either mask is null; otherwise dst takes src's collect status, matrix, mode
     * and bitmap and is unlocked.
     */
    public final void copyMaskState(MaskLayer src, MaskLayer dst) {
        if (src != null && dst != null) {
            dst.setLayerData(src.getLayerData().getCollectStatus());
            dst.setMatrix(src.getMatrix());
            dst.setMode(src.getMode());
            dst.setBitmap(src.getBitmap());
            dst.setLocked(false);
            // The colour filter is rebuilt after the mode and bitmap have been set.
            dst.updateColorFilter();
        }
    }

    /**
     * Returns an empty string when there is no copy, and the copy's layer-data path otherwise.
     */
    public String getLayerPath() {
        if (this.pendingMask == null) {
            return "";
        }
        return this.pendingMask.getLayerData().path;
    }
}
