/*
 * Runs the cutout editor's background drawer. In mode 0, setPosition snapshots the canvas's
 * background bitmap, a copy of its background layer and its mask. onItemAction and resetScroll
 * feed picked items to loadBackground, which previews one on the canvas and sets applied. close
 * then rolls the canvas back to the snapshot, while onHidden commits the preview as a history
 * node; both act only when applied is set and mode is 0. All canvas and page state is reached
 * through CutoutEditPage's static accessors.
 */
package app.editor.main.ui.page.cutout;

import android.graphics.Bitmap;

import com.solvidor.xprojects.R;

import app.common.panel.SlidePanel;
import app.editor.core.util.ToastUtils;
import app.editor.core.edit.ad.AdHolder;
import app.editor.core.edit.cutout.tool.DrawerUtils;
import app.editor.core.feature.ui.contract.DrawerView;
import app.editor.core.edit.cutout.page.tab.ItemTabFragment;
import app.editor.ui.panel.tools.layer.tabs.TabFragment;
import app.editor.core.edit.cutout.loader.BitmapLoader;
import app.editor.core.edit.cutout.loader.TemplateLoader;
import app.editor.core.edit.view.layer.MaskLayer;
import soldenor.oflfjased.deassof.mimerel.deffielff.lsaof.TransformLayer;
import app.editor.core.edit.element.LayerElement;
import app.editor.core.edit.cutout.layer.LayerEntry;
import app.photo.editor.collage.history.node.LayerNode;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.editor.core.edit.data.CutoutSnapshot;
import app.filter.base.gl.effect.action.ActionHost.ActionCallback;

public class CutoutEditListener implements DrawerView {
    public final CutoutEditPage page;
    /**
     * Set by setPosition. Only mode 0 takes a snapshot, and close and onHidden restore or commit
     * only while it is 0.
     */
    public int mode;
    /**
     * Background bitmap captured by setPosition(0). close puts it back when hadCustomBackground is
     * true, and both close and onHidden drop it.
     */
    public Bitmap savedBitmap;
    public Sticker sticker;
    public LayerElement layer;
    public boolean hadCustomBackground;
    /**
     * Set only by loadBackground after a bitmap reaches the canvas, and reset by setPosition. A
     * drawer session with no successful preview therefore leaves the canvas untouched on close or
     * hide.
     */
    public boolean applied;

    /**
     * Background mask captured by setPosition(0). It is locked while a preview is shown and
     * unlocked again on close or commit.
     */
    public MaskLayer maskLayer;
    public CutoutSnapshot pendingAction;
    public Sticker pendingItem;
    public SlidePanel source;
    public ActionCallback actionCallback;

    public CutoutEditListener(CutoutEditPage page) {
        this.page = page;
        applied = false;
        maskLayer = null;
        pendingItem = null;
        actionCallback = new CutoutEditCallback(this);
    }

    public static SlidePanel getSource(CutoutEditListener listener) {
        return listener.source;
    }

    public static Sticker getPendingItem(CutoutEditListener listener) {
        return listener.pendingItem;
    }

    @Override
    public void onItemAction(Sticker item, int actionType, int flag) {
        // In mode 0, picking the item whose path equals the page's pending result is ignored.
        if (mode == 0 && CutoutEditPage.getPendingResult(page) != null && CutoutEditPage.getPendingResult(page).equals(item.getPath())) {
            return;
        }
        switch (actionType) {
            case 0:
                // The flag picks the artifact id for the snapshot: flag 14 gives "3", while flag
                // 10 and any other flag give "1".
                int tabIndex = 1;
                if (flag == 10) {
                    tabIndex = 1;
                } else if (flag == 14) {
                    tabIndex = 3;
                }
                loadBackground(String.valueOf(tabIndex), item);
                break;
            case 1:
            case 2:
            case 3:
                switch (flag) {
                    case 15: {
                        // A usage count of 15 or more blocks opening the editor. The toast formats
                        // 15 into the string resource.
                        int usageCount = CutoutEditPage.getCutoutLogger(page).getUsageCount();
                        if (usageCount >= 15) {
                            String message = String.format(CutoutEditPage.getHostContext(page).getResources().getString(R.string.a2a), 15);
                            ToastUtils.showText(CutoutEditPage.getHostContext(page), message);
                        } else {
                            page.openEditor(item.getPath(), 1);
                        }
                        break;
                    }
                    case 13:
                        page.selectSticker(item);
                        // falls through to the shared apply path
                    case 16: {
                        // When the page has an edit-mode-2 value, the pick is only reported and
                        // the drawer closed, so no cutout task or usage-count check runs.
                        if (CutoutEditPage.getEditMode2(page) != null) {
                            CutoutEditPage.reportSelection(page, CutoutEditPage.getEditMode2(page), item.getPath(), item.getName());
                            close();
                        } else {
                            int usageCount = CutoutEditPage.getCutoutLogger(page).getUsageCount();
                            if (usageCount >= 15) {
                                String message = String.format(CutoutEditPage.getHostContext(page).getResources().getString(R.string.a2a), 15);
                                ToastUtils.showText(CutoutEditPage.getHostContext(page), message);
                            } else {
                                // Flag 13, which arrives by the fall-through above, gives task
                                // type 0 and flag 16 gives 4. The page's finishApply is handed to
                                // the task as its callback.
                                int type = flag == 13 ? 0 : 4;

                                CutoutEditPage.getCutoutLogger(page).constructTask(item, CutoutEditPage.getCanvasView(page), type, () -> CutoutEditPage.finishApply(page));
                            }
                        }
                        break;
                    }
                }
                break;
            case 4:
                String itemPath = item.getPath();

                // Paths under the resolved "/Sticker/" prefix, or any item while the page's edit
                // item has kind 4, become image stickers and close the drawer. Every other path
                // clears progress and opens the editor with code 6.
                if (itemPath.startsWith(AdHolder.resolvePath("/Sticker/"))) {
                    page.addImageSticker(itemPath);
                    CutoutEditPage.reportSelection(page, CutoutEditPage.getEditMode2(page), itemPath, "");
                    close();
                } else if (CutoutEditPage.getEditItem(page) != null && CutoutEditPage.getEditItem(page).kind == 4) {
                    page.addImageSticker(itemPath);
                    CutoutEditPage.reportSelection(page, CutoutEditPage.getEditMode2(page), itemPath, "");
                    close();
                } else {
                    CutoutEditPage.applyProgress(page, 0f, 0);
                    CutoutEditPage.getCanvasView(page).setEditMode(0);
                    page.openEditor(itemPath, 6);
                }
                break;
        }
    }

    @Override
    public void close() {
        CutoutEditPage.applyProgress(page, 0f, 0);
        // Rolls back only a preview made in mode 0. When the background was custom, the saved
        // bitmap and the layer copy go back; otherwise the background layer is cleared.
        if (applied && mode == 0) {
            if (hadCustomBackground) {
                CutoutEditPage.getCanvasView(page).setBitmap(savedBitmap);
                CutoutEditPage.getCanvasView(page).setBackgroundLayerElement(layer);
            } else {
                CutoutEditPage.getCanvasView(page).clearBackgroundLayer();
            }
            // The mask was locked by loadBackground, so it is unlocked before being restored.
            if (maskLayer != null) {
                maskLayer.setLocked(false);
                CutoutEditPage.getCanvasView(page).restoreMask(maskLayer);
            }
            CutoutEditPage.getCanvasView(page).refresh();
        }
        // These resets run even when nothing was applied.
        savedBitmap = null;
        CutoutEditPage.getCanvasView(page).setEditMode(0);
        CutoutEditPage.resetEditor(page);
        CutoutEditPage.setPendingResult(page, null);
    }

    public final void loadBackground(String artifactId, Sticker item) {
        // The bitmap loads asynchronously. A null result changes nothing, so applied stays false
        // and close and onHidden skip the canvas.
        BitmapLoader.loadBitmapInContext(CutoutEditPage.getHostContext(page), item.getPath(), bitmap -> {
            if (bitmap != null) {
                if (maskLayer != null) {
                    maskLayer.setLocked(true);
                    CutoutEditPage.getCanvasView(page).restoreMask(maskLayer);
                }
                // Clears every attribute of the old background element so that none of its
                // sticker, filter, mask or snapshot carries over onto the new bitmap.
                CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().sticker = null;
                CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().filter = null;
                CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().mask = null;
                CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().snapshot = null;
                CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().bitmap = null;
                CutoutEditPage.getCanvasView(page).setBitmap(bitmap);
                sticker = item;
                CutoutEditPage.getStateHolder(page).refresh();
                CutoutEditPage.getCanvasView(page).refresh();
                CutoutEditPage.setSelectedPath(page, item.getPath());
                page.selectSticker(item);
                // onHidden saves this snapshot, and applied is set last, only after the canvas has
                // changed.
                pendingAction = new CutoutSnapshot(artifactId, item);
                applied = true;
            }
        });
    }

    @Override
    public void fadeTo(Sticker item, SlidePanel fragment) {
        // The reward text is chosen from the given panel, because source is replaced before these
        // checks.
        source = fragment;
        pendingItem = item;
        if (pendingItem != null) {
            CutoutEditPage.setTemplateName(page, pendingItem.getName());
            if (source instanceof ItemTabFragment) {
                CutoutEditPage.setRewardText(page, "bg_cutout");
            }
            if (source instanceof TabFragment) {
                CutoutEditPage.setRewardText(page, "sticker_cutout");
            }
        }
        // Attaches the callback whether or not an item was given.
        CutoutEditPage.attachCallback(page, actionCallback);
    }

    @Override
    public void onHidden() {
        CutoutEditPage.applyProgress(page, 0f, 0);

        if (applied && mode == 0) {
            // Commits the preview. The snapshot is saved, the canvas reset, and a new layer named
            // after the sticker is bound to it. sticker is non-null here because applied is set
            // only in loadBackground right after sticker.
            if (pendingAction != null) {
                CutoutEditPage.saveSnapshot(page, pendingAction);
            }
            CutoutEditPage.getCanvasView(page).reset();
            CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().type = 0;

            LayerElement el = CutoutEditPage.getCanvasView(page).addLayer(sticker.getName());
            el.bindSticker(sticker);

            LayerEntry maskEntry;
            // The unlocked mask moves from the sticker view into a LayerEntry on the requester
            // root; the root's entry is set to null when there is no mask.
            if (maskLayer != null) {
                maskLayer.setLocked(false);
                maskEntry = LayerEntry.createEntry(maskLayer, CutoutEditPage.getAdLoader(page).getLayerGroup());
                CutoutEditPage.getCanvasView(page).getStickerView().setBackgroundLayerMask(null);
            } else {
                maskEntry = null;
            }
            CutoutEditPage.getAdRequester(page).root.maskEntry = maskEntry;

            // Adds the background element as a node to the requester so the change is recorded.
            LayerNode layerNode = LayerNode.createBackgroundElement(CutoutEditPage.getAdRequester(page), el);
            CutoutEditPage.getAdRequester(page).addNode(layerNode);

            CutoutEditPage.getStateHolder(page).refresh();
        }

        // Runs whether or not a preview was committed.
        CutoutEditPage.getCanvasView(page).setEditMode(0);
        CutoutEditPage.resetEditor(page);
        CutoutEditPage.setPendingResult(page, null);
        savedBitmap = null;
    }

    @Override
    public void setPosition(int mode) {
        this.mode = mode;

        // Only mode 0 snapshots the canvas. Other modes keep the earlier snapshot fields but still
        // reset applied.
        if (mode == 0) {
            CutoutEditPage.setSelectedPath(page, null);
            savedBitmap = CutoutEditPage.getCanvasView(page).getBackgroundBitmap();
            hadCustomBackground = page.isCutoutEnabled();
            pendingAction = null;
            sticker = null;
            // The layer is copied so that later edits to the live background element do not alter
            // the copy that close restores.
            layer = CutoutEditPage.getCanvasView(page).getBackgroundLayerElement().copyLayer();

            TransformLayer mask = CutoutEditPage.getCanvasView(page).getStickerView().getBackgroundLayerMask();
            if (mask != null) {
                maskLayer = (MaskLayer) mask;
            } else {
                maskLayer = null;
            }
        }
        applied = false;
    }

    @Override
    public void smoothScroll(int index, float downNum, int upX) {
        // index is ignored, and downNum and upX go straight to the page's progress.
        CutoutEditPage.applyProgress(page, downNum, upX);
    }

    @Override
    public void resetScroll() {
        // Pauses the page, hides loading and registers a one-shot listener that removes itself and
        // resets the loader before using the result. It is registered before preload so the loaded
        // sticker reaches it.
        CutoutEditPage.setPaused(page, true);
        CutoutEditPage.getLoadingView(page).setLoadingVisible(false);

        TemplateLoader.setLoadListener((status, errorCode, sticker) -> {
            // Status 3 shows a toast, but processing continues and a non-null sticker is still
            // loaded.
            if (status == 3) {
                ToastUtils.showToast(CutoutEditPage.getHostContext(page), R.string.ame);
            }
            CutoutEditPage.setPaused(page, false);
            CutoutEditPage.getLoadingView(page).hideLoading();
            TemplateLoader.setLoadListener(null);
            TemplateLoader.reset();
            if (sticker == null) {
                return;
            }
            // A template loaded this way always uses artifact id "1". The item tab's titles are
            // updated only when that tab exists.
            loadBackground("1", sticker);

            ItemTabFragment tabFragment = CutoutEditPage.getAdLoader(page).getItemTab();
            if (tabFragment == null) {
                return;
            }
            tabFragment.updateFragmentTitles(errorCode, sticker.getName());

        });
        TemplateLoader.preload(CutoutEditPage.getHostContext(page));
    }

    @Override
    public void setOffset(int callbackOffset) {
        DrawerUtils.setOffset(this, callbackOffset);
    }
}
