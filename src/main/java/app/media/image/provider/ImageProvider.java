package app.media.image.provider;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The picture of the permission dialog: a plain placeholder.
 */
public final class ImageProvider {
    private ImageProvider() {
    }

    public static Drawable getDrawable() {
        return new ColorDrawable(0xFFE0E0E0);
    }
}
