package imaging.render.pipeline.source;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL render pipeline's image source (no GL here): a frame it gets is handed on,
 * unchanged, to each of its targets.
 */
public abstract class ImageSource {
    private final List<ImageSource> targets = new ArrayList<>();

    public void addTarget(ImageSource target) {
        targets.add(target);
    }

    public void removeTarget(ImageSource target) {
        targets.remove(target);
    }

    public void onFrame(Bitmap frame) {
        for (ImageSource target : new ArrayList<>(targets)) {
            target.onFrame(frame);
        }
    }
}
