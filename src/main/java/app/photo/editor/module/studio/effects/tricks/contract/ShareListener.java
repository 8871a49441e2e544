/*
 * Callback contract, extending LoadingView, that reports a saved path, a label, cancellation, an
 * empty result, an error message or readiness to retry.
 */
package app.photo.editor.module.studio.effects.tricks.contract;

import app.photo.editor.base.mvp.LoadingView;

public interface ShareListener extends LoadingView {
    void onSave(String path);
    void onRetryReady();
    void onLabel(String labelName);
    void onCancel();
    void onEmpty();
    void onError(String message);
}
