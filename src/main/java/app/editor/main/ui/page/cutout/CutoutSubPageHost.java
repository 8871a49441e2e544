/*
 * Runs the cutout sub-page by forwarding each lifecycle event to static helpers on CutoutEditPage.
 * onShow registers delayedTask as the active step, picks up any pending item as the current
 * template, binds the logger and ad requester to the canvas layers, and reports the page.
 * onSelected applies an item directly when the preview is shown or the item is not locked.
 * Otherwise it stores the item in pendingTemplate and starts the gated flow with delayedTask. The
 * template field is compared by id to skip reselection, and getPreview, onShow and each successful
 * apply overwrite it.
 */
package app.editor.main.ui.page.cutout;

import app.main.base.common.BannerAdapter2;
import app.editor.core.feature.ui.contract.CameraUtils;
import app.editor.core.feature.ui.contract.CameraView2;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.reward.core.gate.impl.resource.ResourceGate;

/**
 * 剪影画面
 */
public class CutoutSubPageHost implements CameraView2 {
    /**
     * Compared by id in onSelected, so selecting the item already held here does nothing.
     */
    public Sticker template = null;
    /**
     * Set only when a locked item starts the gated flow; nothing in this class clears it.
     */
    public Sticker pendingTemplate = null;

    public final CutoutEditPage editPage;
    /**
     * One callback instance per host; it is handed to setActiveStep and startCutoutFlow.
     */
    public ResourceGate.ActionCallback delayedTask = new CutoutSubPageAction(this);

    public CutoutSubPageHost(CutoutEditPage editPage) {
        this.editPage = editPage;
    }


    @Override
    public void onConfirm() {
        // The busy flag is set before the add-person action starts; the event is tracked
        // afterwards.
        CutoutEditPage.setBusy(editPage, true);
        CutoutEditPage.startAddPerson(editPage);
        CutoutEditPage.trackEvent(editPage, "add_person");
    }

    @Override
    public boolean canApply() {
        return CutoutEditPage.isPreviewShown(editPage);
    }

    @Override
    public Sticker getPreview() {
        // Besides returning it, overwrites template, so a later onSelected for the same id returns
        // early.
        template = CutoutEditPage.getAdRequester(editPage).getCurrentTemplate();
        return template;
    }

    @Override
    public void onHidden() {
        CutoutEditPage.dismissPanel(editPage);
    }

    @Override
    public void onShow() {

        CutoutEditPage.setActiveStep(editPage, delayedTask);
        CutoutEditPage.setLoading(editPage, true);
        // Order: the callback is registered and loading is set before the step value and layer
        // bindings change.
        CutoutEditPage.setStep(editPage, 6);

        // Template is replaced only when both the pending info and its item are non-null;
        // otherwise it keeps its previous value.
        if (CutoutEditPage.getPendingInfo(editPage) != null) {
            if (CutoutEditPage.getPendingInfo(editPage).item != null) {
                template = CutoutEditPage.getPendingInfo(editPage).item;
            }
        }

        // The logger is bound to the main layer first, because attach receives that same logger.
        CutoutEditPage.getCutoutLogger(editPage).bindLayer(CutoutEditPage.getAdLoader(editPage).getMainLayer());
        CutoutEditPage.getAdRequester(editPage).attach(CutoutEditPage.getCanvasHost(editPage).getLayersList(), CutoutEditPage.getCutoutLogger(editPage));

        // Each optional argument becomes null when the getter in its guard returns null; the two
        // trailing values are zero.
        BannerAdapter2.report("cutout_sub_page",
                CutoutEditPage.getSession(editPage) != null ? CutoutEditPage.getSessionId(editPage).id : null,
                CutoutEditPage.getTemplateInfo(editPage) != null ? CutoutEditPage.getLayerInfo(editPage).pageName : null,
                "template",
                null,
                null,
                CutoutEditPage.hasAsset(editPage) != null ? CutoutEditPage.getSessionToken(editPage).token : null,
                CutoutEditPage.getDataSource(editPage) != null ? CutoutEditPage.getSourceInfo(editPage).url : null,
                0L,
                0L);
    }

    @Override
    public void onSelected(final Sticker item) {
        if (this.template != null && this.template.getId().equals(item.getId())) {
            return;
        }

        // The view state receives the item before any lock check, so even a locked item reaches
        // setLayer.
        if (CutoutEditPage.getViewState(editPage) != null) {
            CutoutEditPage.getViewState(editPage).setLayer(item);
        }

        // 预览显示时不经过奖励广告，直接绘制
        if (CutoutEditPage.isPreviewShown(editPage)) {
            CutoutEditPage.setActiveStep(editPage, delayedTask);

            // Only a successful apply updates template; hasChanges becomes true when the item is
            // not flagged unlocked. The refresh runs only while the page is not finished.
            CutoutEditPage.requestApply(editPage, item, success -> {
                if (success) {
                    template = item;
                    CutoutEditPage.setHasChanges(editPage, !item.isUnlocked());
                    if (CutoutEditPage.getItemCallback(editPage) != null) {
                        CutoutEditPage.getItemCallback(editPage).updateTemplate(template);
                        if (!CutoutEditPage.isFinished(editPage)) {
                            CutoutEditPage.getItemCallback(editPage).refresh();
                        }
                    }
                    CutoutEditPage.getAdRequester(editPage).applyTemplate(item);
                }
            });
            // Runs right after requestApply is issued, without waiting for the success callback.
            CutoutEditPage.applyChanges(editPage);
        } else {
            //如果当前模版已经解锁，直接绘制
            if (item.isUnlocked() || !ResourceGate.Gate.isLocked(item.getId())) {
                // Same apply path as the preview branch, but without re-registering delayedTask
                // and without the refresh call.
                CutoutEditPage.requestApply(editPage, item, success -> {
                    if (success) {
                        template = item;
                        CutoutEditPage.setHasChanges(editPage, !item.isUnlocked());
                        if (CutoutEditPage.getItemCallback(editPage) != null) {
                            CutoutEditPage.getItemCallback(editPage).updateTemplate(template);
                        }
                        CutoutEditPage.getAdRequester(editPage).applyTemplate(item);
                    }
                });
                CutoutEditPage.applyChanges(editPage);
            } else {
                // A locked item is parked, and the name, reward text and key are set before the
                // flow starts. delayedTask then runs when the flow ends.
                this.pendingTemplate = item;

                CutoutEditPage.setTemplateName(editPage, item.getId());
                CutoutEditPage.setRewardText(editPage, "temp_cutout");
                CutoutEditPage.setTemplateKey(editPage, "TEMPLATE_CUT_Reward");

                CutoutEditPage.startCutoutFlow(editPage, delayedTask);
            }
        }
    }

    @Override
    public void close() {
        CameraUtils.close(this);
    }
}
