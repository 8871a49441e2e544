// Stand-in for CameraX (androidx.camera:camera-core, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.core;

import android.util.Range;

public interface ExposureState {
    boolean isExposureCompensationSupported();

    Range<Integer> getExposureCompensationRange();

    int getExposureCompensationIndex();
}
