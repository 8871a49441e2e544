// Stand-in for CameraX (androidx.camera:camera-video, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.video;

import android.net.Uri;

public abstract class VideoRecordEvent {
    public static final class Start extends VideoRecordEvent {
    }

    public static final class Finalize extends VideoRecordEvent {
        private final OutputResults outputResults;
        private final boolean error;

        Finalize(Uri outputUri, boolean error) {
            this.outputResults = new OutputResults(outputUri);
            this.error = error;
        }

        public boolean hasError() {
            return error;
        }

        public OutputResults getOutputResults() {
            return outputResults;
        }
    }

    public static final class OutputResults {
        private final Uri outputUri;

        OutputResults(Uri outputUri) {
            this.outputUri = outputUri;
        }

        public Uri getOutputUri() {
            return outputUri;
        }
    }
}
