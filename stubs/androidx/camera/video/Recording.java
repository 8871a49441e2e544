// Stand-in for CameraX (androidx.camera:camera-video, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** An active recording; stop or close ends it once and reports Finalize (no device: an error, an empty uri). */
public final class Recording {
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private boolean finished;

    Recording(Executor executor, Consumer<VideoRecordEvent> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void stop() {
        if (finished) {
            return;
        }
        finished = true;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(Uri.EMPTY, true)));
    }

    public void close() {
        stop();
    }
}
