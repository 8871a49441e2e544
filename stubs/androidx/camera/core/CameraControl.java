// Stand-in for CameraX (androidx.camera:camera-core, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.core;

public interface CameraControl {
    void setExposureCompensationIndex(int index);

    void setZoomRatio(float ratio);

    void startFocusAndMetering(FocusMeteringAction action);
}
