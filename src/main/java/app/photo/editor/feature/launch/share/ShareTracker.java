/*
 * Callbacks for each stage of a share flow, from show and start through save, completion, cancel,
 * error, dismiss and stop.
 */
package app.photo.editor.feature.launch.share;

import app.base.common.util.support.DeviceInfo;

public interface ShareTracker {
    void onShareCancel();

    void onShareComplete();

    void onShareDismiss();

    void onShareError(String id);

    void onShareSave();

    void onShareShow();

    void onShareStart(String imagePath, String noWatermarkPath, DeviceInfo deviceInfo);

    void onShareStop();
}
