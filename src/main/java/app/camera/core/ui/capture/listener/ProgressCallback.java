/*
 * Callback contract that reports progress as current of total, then completion.
 */
package app.camera.core.ui.capture.listener;

public interface ProgressCallback {
    void onProgress(int current, int total);

    void onComplete();
}
