package imaging.render.pipeline.output;

import android.graphics.Bitmap;

import imaging.render.pipeline.source.ImageSource;

/** Stand-in for the GL render pipeline's picture output (no GL here): it keeps a copy of the last frame. */
public class BitmapOutput extends ImageSource {
    /** What the output would draw over the frame; nothing is drawn here. */
    public interface Overlays {
    }

    private Bitmap bitmap;

    public BitmapOutput(Overlays overlays) {
    }

    @Override
    public void onFrame(Bitmap frame) {
        bitmap = frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
    }
}
