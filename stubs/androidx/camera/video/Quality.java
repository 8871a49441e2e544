// Stand-in for CameraX (androidx.camera:camera-video, not on Maven Central): no camera device here; only the members the app calls.
package androidx.camera.video;

public class Quality {
    public static final Quality HIGHEST = new Quality();
}
