package imaging.render.pipeline.source;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the GL render pipeline's picture source (no GL here): each frame is its picture. */
public class BitmapSource extends ImageSource {
    private Bitmap bitmap;

    public BitmapSource(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void render() {
        if (bitmap != null) {
            onFrame(bitmap);
        }
    }

    public void release() {
        bitmap = null;
    }
}
