package app.gallery.core.media.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A Parcelable hook for sharing images, given their paths together with a list of Bitmaps.
 */
public interface ShareHandler extends Parcelable {
    public void shareImages(Context context, ArrayList<String> paths, List<Bitmap> list);
}
