/*
 * Manages one cutout sticker editing session on the page, sharing state with its Callback. onShow
 * records the selected item's starting sticker, whether the session is in cutout mode, and a
 * reference to the background mask. onSticker then loads a picked sticker directly, or stores it
 * in selectedSticker and routes it through startLoad with applyTask. onHidden commits a change as
 * a history node, while close reverts it or, in cutout mode, rebuilds the cutout layer. onShow has
 * to run first, because close, onHidden and hasChanged read originalSticker, cutoutSelected and
 * backgroundRef.
 */
package app.editor.main.ui.page.cutout;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.editor.main.ui.page.listener.SelectionListener;
import app.photo.editor.collage.history.node.LayerNode;
import app.editor.main.ui.page.history.LayerRef;
import app.editor.main.ui.page.history.LayerState;
import app.main.core.editor.ui.panel.template.TemplateDetail;
import app.editor.main.ui.source.LayerSource;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.LayerGroup;
import app.editor.main.ui.sticker.layer.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.feature.core.base.unit.action.ActionHost;
import soldenor.solsaro.wsjsd.ProviderResult;

public class CutoutEditPage$CutoutHandler implements SelectionListener {
    public final CutoutEditPage page;
    /**
     * Reference to the sticker view's background mask captured in onShow, or null when there is
     * none; both the revert in close and the commit in onHidden write it back into the requester's
     * layerState.
     */
    public LayerRef backgroundRef;
    /**
     * Sticker of the selected item at onShow, or null when there is no item or it has no sticker;
     * hasChanged compares ids against it and close restores it.
     */
    public Sticker originalSticker = null;
    /**
     * True only when onShow saw source type 2 and a selected item that has a sticker.
     */
    public boolean cutoutSelected = false;
    /**
     * Set once a sticker loads successfully in this session; it makes hasChanged true whatever the
     * ids are.
     */
    public boolean applied = false;
    public Sticker stickerToApply = null;
    public ActionHost.ActionCallback applyTask = new CutoutEditPage$CutoutHandler$Callback(this);
    /**
     * Written only on the locked path of onSticker, where applyTask's Callback reads it.
     */
    public Sticker selectedSticker = null;

    public CutoutEditPage$CutoutHandler(CutoutEditPage cutoutEditPage) {
        this.page = cutoutEditPage;
    }

    /**
     * Static setter used from the Callback's load lambda; it returns the value it stored.
     */
    public static boolean setApplied(CutoutEditPage$CutoutHandler handler, boolean applied) {
        handler.applied = applied;
        return applied;
    }

    public static Sticker setStickerToApply(CutoutEditPage$CutoutHandler handler, Sticker stickerToApply) {
        handler.stickerToApply = stickerToApply;
        return stickerToApply;
    }

    public static Sticker getSelectedSticker(CutoutEditPage$CutoutHandler handler) {
        return handler.selectedSticker;
    }

    /**
     * The selected item's sticker id is compared with the original id, e.g. original "a" and the
     * item now holding "b" gives true. An item whose sticker is null compares null with "a", which
     * also gives true.
     */
    public final boolean hasChanged() {
        if (applied) {
            return true;
        }
        // With no original sticker, the mere presence of a selected item counts as a change.
        if (originalSticker == null) {
            return CutoutEditPage.getSelectedItem(page) != null;
        }
        if (CutoutEditPage.getSelectedItem(page) != null) {
            return !TextUtils.equals(CutoutEditPage.getSelectedItem(page).sticker == null ? null
                                             : CutoutEditPage.getSelectedItem(page).sticker.getId(),
                    originalSticker.getId());
        }
        return false;
    }

    @Override
    public void close() {
        // While selecting, close commits through onHidden and returns early, so resetSelection at
        // the end is skipped on this path.
        if (CutoutEditPage.isSelecting(page)) {
            onHidden();
            return;
        } else if (cutoutSelected) {
            CutoutEditPage.getEditor(page).unselectAll();
            CutoutEditPage.getAdRequester(page).layerState = LayerState.createDefault();
            CutoutEditPage.setLayerSource(page, new LayerSource());
            CutoutEditPage.getEditor(page).getStickerLayout().clearLayout();
            CutoutEditPage.getCutoutLogger(page).getSourceList().clear();
            CutoutEditPage.getEditor(page).getStickerView().setBackgroundLayerMask(null);
            Bitmap currentCutout = null;
            String key = null;
            // The downloaded bitmap and its url are preferred; without a download, the fallback
            // bitmap and fallbackKey are used; with no request info, no group is re-added.
            if (CutoutEditPage.getRequestInfo(page) != null) {
                Bitmap downloadedBitmap = CutoutEditPage.getRequestInfo(page).getBitmap();
                if (downloadedBitmap == null) {
                    currentCutout = CutoutEditPage.getRequestInfo(page).getFallbackBitmap();
                    key = CutoutEditPage.getRequestInfo(page).fallbackKey;
                } else {
                    currentCutout = downloadedBitmap;
                    key = CutoutEditPage.getRequestInfo(page).url;
                }
            }
            if (currentCutout != null) {
                // The chosen key is stored as the new group's layer path, and the group is
                // registered with the requester together with its presenter's selected spiral.
                LayerGroup createGroup = CutoutEditPage.getCutoutLogger(page).createGroup(
                        CutoutEditPage.getEditor(page), 1, currentCutout);
                createGroup.getLayerData().path = key;
                CutoutEditPage.getAdRequester(page).addRef(LayerRef.fromGroup(createGroup,
                        CutoutEditPage.getCutoutLogger(page).findPresenter(createGroup).getSelectedSpiral()));
            }
            CutoutEditPage.setCurrentItem(page, null);
            CutoutEditPage.getAdRequester(page).setApplyingSticker(null);
            CutoutEditPage.getStateHolder(page).clearSpiral();
        } else if (hasChanged()) {
            if (CutoutEditPage.getSelectedItem(page) != null) {
                CutoutEditPage.getSelectedItem(page).sticker = originalSticker;
            }
            LayerState layerStatus = CutoutEditPage.getAdRequester(page).layerState;
            layerStatus.ref = backgroundRef;
            CutoutEditPage.applyLayer(page, layerStatus, CutoutEditPage.getAdRequester(page).layerList);
        }
        // Cleanup shared by the cutout and revert paths; it also runs when nothing changed.
        CutoutEditPage.clearState(page);
        CutoutEditPage.getEditor(page).setEditMode(0);
        CutoutEditPage.resetSelection(page);
        CutoutEditPage.setPendingItem(page, null);
    }

    @Override
    public void attachSection(TemplateDetail params) {
        page.selectLayer(params, 0);
    }

    /**
     * Has a side effect: it overwrites stickerToApply with the requester's current sticker, and
     * onShow relies on this.
     */
    @Override
    public Sticker getSelection() {
        stickerToApply = CutoutEditPage.getAdRequester(page).getCurrentSticker();
        return stickerToApply;
    }

    @Override
    public void onHidden() {
        CutoutEditPage.setShowing(page, false);
        // In cutout mode, or when nothing changed, no history node is added; cutout mode with a
        // selected item only cancels the pending work.
        if (cutoutSelected || !hasChanged()) {
            if (cutoutSelected && CutoutEditPage.getSelectedItem(page) != null) {
                CutoutEditPage.cancelPending(page);
            }
        } else if (CutoutEditPage.getSelectedItem(page) != null) {
            CutoutEditPage.setSelectedName(page, CutoutEditPage.getSelectedItem(page).name);
            CutoutEditPage.getAdRequester(page).layerState.ref = backgroundRef;
            // The layer found for the loader's provider is cast to MaskLayer, and its bitmap is
            // re-cached before invalidating.
            ProviderResult layerSourceType = CutoutEditPage.getAdLoader(page).getProvider();
            TransformLayer findLayer = CutoutEditPage.getCutoutLogger(page).findLayer(layerSourceType);
            if (findLayer != null) {
                MaskLayer mediaTransformLayer = (MaskLayer) findLayer;
                mediaTransformLayer.cacheBitmap();
                mediaTransformLayer.invalidate();
            }
            // Each LayerGroup in the editor is reset, and its mask, if any, is invalidated and
            // re-cached before the node captures state.
            for (TransformLayer layerItem : CutoutEditPage.getEditor(page).getLayersList()) {
                if (layerItem instanceof LayerGroup) {
                    LayerGroup mediaLayerGroup = (LayerGroup) layerItem;
                    mediaLayerGroup.reset3();
                    MaskLayer layer = mediaLayerGroup.getMask();
                    if (layer != null) {
                        layer.invalidate();
                        layer.cacheBitmap();
                    }
                }
            }
            // The node is built from the item's new sticker and added to the requester's history,
            // then the page is notified.
            LayerNode mediaTransformNode = LayerNode.createLayerNode(CutoutEditPage.getAdRequester(page),
                    page.isCutoutEnabled(), CutoutEditPage.getEditor(page), CutoutEditPage.getRenderState(page),
                    CutoutEditPage.getSelectedItem(page).sticker, CutoutEditPage.getAdLoader(page).getProvider(),
                    CutoutEditPage.getCutoutLogger(page));
            CutoutEditPage.getAdRequester(page).addNode(mediaTransformNode);
            CutoutEditPage.notifyChanged(page);
        }
        CutoutEditPage.clearState(page);
        CutoutEditPage.getEditor(page).setEditMode(0);
        CutoutEditPage.setPendingItem(page, null);
    }

    @Override
    public void onShow() {
        // For example, source type 2 with a selected item that has a sticker leaves this true; an
        // item without a sticker forces it to false below.
        cutoutSelected = CutoutEditPage.getSourceType(page) == 2;
        if (CutoutEditPage.getSelectedItem(page) == null || CutoutEditPage.getSelectedItem(page).sticker == null) {
            originalSticker = null;
            cutoutSelected = false;
        } else {
            originalSticker = CutoutEditPage.getSelectedItem(page).sticker;
        }
        // Layers are loaded into the cutout logger only outside cutout mode; in cutout mode close
        // rebuilds them itself.
        if (!cutoutSelected) {
            CutoutEditPage.getCutoutLogger(page).setLayoutSize(CutoutEditPage.getAdLoader(page).getLayoutSize());
            CutoutEditPage.getAdRequester(page).loadLayers(CutoutEditPage.getEditor(page).getLayersList(),
                    CutoutEditPage.getCutoutLogger(page));
        }
        TransformLayer backgroundLayerMask = CutoutEditPage.getEditor(page).getStickerView().getBackgroundLayerMask();
        if (backgroundLayerMask != null) {
            backgroundRef = LayerRef.fromGroup(backgroundLayerMask,
                    CutoutEditPage.getAdLoader(page).getProvider());
        } else {
            backgroundRef = null;
        }
        // applied and stickerToApply are cleared first, so a previous session cannot make
        // hasChanged true; getSelection then repopulates stickerToApply.
        applied = false;
        stickerToApply = null;
        Sticker selection = getSelection();
        if (selection != null) {
            CutoutEditPage.setLocked(page, !selection.isUnlocked());
        }
    }

    @Override
    public void onSticker(Sticker localData) {
        // Picking the sticker whose id matches stickerToApply again is ignored.
        if (stickerToApply == null || !stickerToApply.getId().equals(localData.getId())) {
            // Unlocked or non-local stickers are loaded straight away. Locked local ones are
            // stored, get template name and reward text set, and go through startLoad with
            // applyTask.
            if (localData.isUnlocked() || !ActionHost.Checker.isLocalResource(localData.getId())) {
                CutoutEditPage.loadAsync(
                        page, localData, z -> {
                            if (z) {
                                applied = true;
                                stickerToApply = localData;
                                CutoutEditPage.setLocked(page, !localData.isUnlocked());
                                CutoutEditPage.getAdLoader(page).getSourceList().addSticker(stickerToApply);
                            }
                        });
                CutoutEditPage.showLoading(page);
                return;
            }
            this.selectedSticker = localData;
            CutoutEditPage.setTemplateName(page, localData.getId());
            CutoutEditPage.setRewardText(page, "temp_cutout");
            CutoutEditPage.startLoad(page, applyTask);
        }
    }
}
