// Stand-in for CameraX (androidx.camera:camera-video, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** A recording not started yet. Starting it reports Start; stopping reports Finalize (no device: nothing recorded). */
public final class PendingRecording {
    public final MediaStoreOutputOptions options;
    public boolean audioEnabled;

    PendingRecording(MediaStoreOutputOptions options) {
        this.options = options;
    }

    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
        return new Recording(executor, listener);
    }
}
