/*
 * Callback contract for a task's start, its cancellation and its event-data result.
 */
package app.camera.core.ui.capture.listener;

import app.analytics.core.event.data.EventData;

public interface TaskCallback {
    void onStart();

    void onCancel();

    void onResult(EventData data);
}
