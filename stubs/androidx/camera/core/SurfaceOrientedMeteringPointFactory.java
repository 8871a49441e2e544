// Stand-in for CameraX (androidx.camera:camera-core, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width == 0 ? 0 : x / width, height == 0 ? 0 : y / height);
    }
}
