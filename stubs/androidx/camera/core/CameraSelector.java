// Stand-in for CameraX (androidx.camera:camera-core, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.core;

/** Which lens to bind. */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1);
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(0);

    public final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
