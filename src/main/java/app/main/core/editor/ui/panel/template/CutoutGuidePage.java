/*
 * Drives an on-screen guide over the cutout editor panel, leading the user through adding a
 * portrait, picking a template and confirming the cut. refresh reads a step state from CutoutGuide
 * and, unless guiding is blocked, calls showGuide, which shows at most one guide per call: the
 * first of steps 1, 256 and 4096 that CutoutGuide still wants. Guide callbacks dismiss the current
 * guide and call refresh again, so finishing one step leads on to the next. The flags
 * waitingForPortrait, guideTriggered and checkPending are shared by click handlers, lifecycle
 * hooks and refresh. They hold the guide back while a portrait is pending, after the confirm guide
 * has shown, or once every step is done.
 */
package app.main.core.editor.ui.panel.template;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.common.base.data.store.unlock.UnlockStore;
import app.main.core.ui.ContextHolder;
import app.editor.core.feature.ui.contract.CameraView2;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.core.ui.stat.EventReporter;
import app.main.core.ui.state.EditorState;
import widgets.guide.core.GuideActionListener;
import app.widget.guide.GuideClickListener;

import renriria.TemplatePickerView;

public class CutoutGuidePage extends BaseGuidePage {
    public View addPortraitButton;
    public View confirmButton;
    public View guideView;
    public boolean emotion = false;
    /**
     * Set when a portrait is requested; together with CutoutGuide.shouldShow(16) it keeps
     * showGuide silent until resetPortraitState clears it.
     */
    public boolean waitingForPortrait = false;
    public boolean checkPending = true; // 标记是否有引导需要检查
    /**
     * Cached by getListener so every guide that takes it shares one instance.
     */
    public GuideActionListener listener;
    // 引导是否已触发（避免重复显示）
    public boolean guideTriggered = false;

    /**
     * Set through setTemplate; isTemplateUnavailable prefers it over the picker's current
     * template.
     */
    public Sticker template;

    @Override
    public void updateGuideState(int type) {
        // Values 0 and 1 show the container, 2 hides it, and any other value leaves it unchanged;
        // a hidden container also makes showGuide return early.
        if (guideView == null) return;
        switch (type) {
            case 0:
                guideView.setVisibility(View.VISIBLE);
                break;
            case 1:
                guideView.setVisibility(View.VISIBLE);
                break;
            case 2:
                guideView.setVisibility(View.INVISIBLE);
        }
    }

    public void setEmotion(boolean emotion) {
        this.emotion = emotion;
        // The value is kept in the field so onBind can pass it on if the picker does not exist
        // yet.
        TemplatePickerView templateView = this.templateView;
        if (templateView != null) {
            templateView.setEmotion(emotion);
        }
    }

    @Override
    public void onBind() {
        super.onBind();

        guideView = hostView.findViewById(R.id.guide_container);
        guideView.setVisibility(View.VISIBLE);

        addPortraitButton = hostView.findViewById(R.id.add_portrait_button);
        addPortraitButton.setOnClickListener(this);

        confirmButton = hostView.findViewById(R.id.cut_button);
        confirmButton.setOnClickListener(this);

        TemplatePickerView templateView = this.templateView;
        if (templateView != null) {
            templateView.setEmotion(emotion);
        }
    }

    @Override
    public void bindTemplate() {
        super.bindTemplate();
        // An initial selection is requested only while the editor is busy; showGuide itself
        // returns early in that state.
        if (templateView != null && EditorState.isBusy()) {
            templateView.requestInitialSelect();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_portrait_button) {
            Object cameraView = this.cameraView;
            if (cameraView != null) {
                // Set before the call so showGuide stays quiet until resetPortraitState runs.
                waitingForPortrait = true;
                ((CameraView2) cameraView).addPortrait();
            }
        } else if (id == R.id.cut_button) {
            dismissGuide();
            Object cameraView = this.cameraView;
            if (cameraView != null) {
                ((CameraView2) cameraView).save();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 刷新引导显示状态
     */
    @Override
    public void refresh() {
        if (!checkPending) return;

        // The state is fetched fresh on every call, so each refresh reflects steps finished since
        // the last one.
        int s = app.photo.main.ui.edit.tools.cutout.CutoutGuide.getState();

        // 四个独立信号都已处理完毕：停止刷新
        if (s == 0x1111) {
            checkPending = false;
            return;
        }

        if (!app.photo.main.ui.edit.tools.cutout.CutoutGuide.isBlocked()) {
            // Example: with state 0x100 this test is false and showGuide runs; with 0x101 or above
            // it runs only until the confirm guide has set guideTriggered.
            if (isHighPriority(s) && !guideTriggered) {
                // 高优先级且未触发过
            } else if (!isHighPriority(s)) {
                // 非高优先级
            } else {
                return;
            }

            showGuide();
        }
    }

    public void setTemplate(Sticker template) {
        this.template = template;
    }

    public final void showGuide() {
        // Any one of these skips the guide: a pending portrait, a hidden container, a locked paid
        // template, no host view or a busy editor.
        if (isWaitingForPortrait() || guideView.getVisibility() != View.VISIBLE || isTemplateUnavailable() || hostView == null || EditorState.isBusy()) {
            return;
        }

        // Any guide already shown is dismissed before the next step is chosen.
        app.photo.main.ui.edit.tools.cutout.CutoutGuide.dismissGuide();

        if (app.photo.main.ui.edit.tools.cutout.CutoutGuide.shouldShow(1)) {
            // Showing is posted to the button's message queue, so it runs after work already
            // queued for that view.
            addPortraitButton.post(() -> app.photo.main.ui.edit.tools.cutout.CutoutGuide.show(
                    getContext(), addPortraitButton, createAddPortraitListener(), getListener(),
                    1, ContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.guide_offset)
            ));
        } else if (app.photo.main.ui.edit.tools.cutout.CutoutGuide.shouldShow(256)) {
            // 获取 targetView：有模板数据则显示引导
            RecyclerView targetView = templateView.getGuideTargetView();
            // With templates present, the listener is passed only if one is already selected; with
            // none, nothing is shown and the listener is attached to the picker's cancel action in
            // a later post.
            if (templateView.getDataCount() > 0) {
                // 有数据：显示引导
                app.photo.main.ui.edit.tools.cutout.CutoutGuide.show(getContext(), targetView, null, templateView.getCurrentTemplate() != null ? getListener() : null, 256, 0);
            } else {
                // 无数据：不显示引导，只设置 listener
                templateView.post(() -> templateView.setCancelListener(getListener()));
            }
        } else if (app.photo.main.ui.edit.tools.cutout.CutoutGuide.shouldShow(4096) && templateView.getCurrentTemplate() != null) {
            // Marks the confirm step as triggered; refresh then skips high-priority states, and
            // applyTemplate stops calling refresh.
            guideTriggered = true;
            confirmButton.post(() -> app.photo.main.ui.edit.tools.cutout.CutoutGuide.show(
                    getContext(), confirmButton, createCutoutCutListener(),
                    data -> app.photo.main.ui.edit.tools.cutout.CutoutGuide.dismissGuide(), 4096,
                    ContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.guide_offset)
            ));
        }
    }

    public final boolean isTemplateUnavailable() {
        Sticker template = this.template;
        if (template == null) {
            template = templateView.getCurrentTemplate();
        }

        // A null template gives false; otherwise the template is unavailable only when it is not
        // free, the user is not premium and its id is not unlocked.
        return template != null && !template.isFree() && !app.main.core.account.UserState.isPremium() && !UnlockStore.isUnlocked(template.getId());
    }

    public final boolean isHighPriority(int s) {
        // 0x101 is 257, so 256 (0x100) and below count as low priority.
        return s >= 0x101;
    }

    private Context getContext() {
        View hostView = this.hostView;
        // Falls back to the application context when no host view is bound.
        return hostView == null ? ContextHolder.getAppContext() : hostView.getContext();
    }

    public void dismissGuide() {
    }

    public GuideActionListener getListener() {
        if (listener == null) {
            // Created lazily once; it acts only while a host view is bound, dismissing the shown
            // guide and calling refresh to move on to the next step.
            listener = (data) -> {
                if (hostView != null) {
                    app.photo.main.ui.edit.tools.cutout.CutoutGuide.dismissGuide();
                    refresh();
                }
            };
        }
        return listener;
    }

    public GuideClickListener createCutoutCutListener() {
        // Does the same as tapping the confirm button, then reports the save event.
        return data -> {
            dismissGuide();
            Object cameraView = this.cameraView;
            if (cameraView != null) {
                ((CameraView2) cameraView).save();
            }

            EventReporter.report("cutout_guide", null, null, "guide", "cutout_cut_page", "save", null, null);
        };
    }

    @Override
    public void applyTemplate(Sticker model) {
        super.applyTemplate(model);
        // Once the confirm guide has been triggered, applying a template no longer re-runs
        // refresh.
        if (!guideTriggered) {
            refresh();
        }
    }

    public GuideClickListener createAddPortraitListener() {
        return (data) -> {
            Object cameraView = this.cameraView;
            if (cameraView != null) {
                waitingForPortrait = true;
                ((CameraView2) cameraView).addPortrait();
            }

            EventReporter.report("cutout_guide", null, null, "guide", "cutout_cut_page", "add_portrait", null, null);
        };
    }

    public void resetPortraitState() {
        // Clearing the flag and finishing step 16 each end the portrait wait, since
        // isWaitingForPortrait needs both to hold.
        waitingForPortrait = false;
        app.photo.main.ui.edit.tools.cutout.CutoutGuide.finishStep(16);
    }

    public boolean isWaitingForPortrait() {
        // True only while a portrait was requested and CutoutGuide.shouldShow(16) still holds.
        return waitingForPortrait && app.photo.main.ui.edit.tools.cutout.CutoutGuide.shouldShow(16);
    }
}
