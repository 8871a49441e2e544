// Stand-in for CameraX (androidx.camera:camera-video, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.video;

public final class QualitySelector {
    public final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(quality);
    }
}
