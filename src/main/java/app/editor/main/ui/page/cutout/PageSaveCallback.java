/*
 * Tells the user the outcome of a sticker bitmap save by showing one of two string resources as a
 * toast, taking the Context from the cutout edit page.
 */
package app.editor.main.ui.page.cutout;

import com.solvidor.xprojects.R;

import app.camera.core.util.ToastUtils;
import app.studio.core.editor.feature.sticker.StickerBitmapSaver;

public class PageSaveCallback implements StickerBitmapSaver.Callback {
    public final CutoutEditPage page;

    public PageSaveCallback(CutoutEditPage page) {
        this.page = page;
    }

    @Override // app.studio.core.editor.feature.sticker.StickerBitmapSaver.Callback
    public void onSuccess() {
        ToastUtils.show(CutoutEditPage.getPageView(this.page).getContext(), R.string.aif);
    }

    @Override // app.studio.core.editor.feature.sticker.StickerBitmapSaver.Callback
    public void onError() {
        // The error path takes its Context from the content view while success uses the page view;
        // each view only supplies a Context for the toast.
        ToastUtils.show(CutoutEditPage.getContentView(this.page).getContext(), R.string.ai7);
    }
}
