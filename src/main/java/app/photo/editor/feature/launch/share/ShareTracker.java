package app.photo.editor.feature.launch.share;

import app.base.common.util.support.DeviceInfo;

/**
 * Callbacks for the stages of a share flow, each reported by its own method.
 */
public interface ShareTracker {
    void onShareCancel();

    void onShareComplete();

    void onShareDismiss();

    void onShareError(String str);

    void onShareSave();

    void onShareShow();

    void onShareStart(String str, String str2, DeviceInfo deviceInfo);

    void onShareStop();
}
