package core.editor.base.widget.progress.listener;

/**
 * FilterProgressBar's slider events: a touch starts (onStartTracking), the value moves while
 * dragged (onProgressChanged), and the finger lifts on a value (onProgress).
 */
public interface ProgressListener {
    void onStartTracking();

    void onProgressChanged(int progress);

    void onProgress(int progress);
}
