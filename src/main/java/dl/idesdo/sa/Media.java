package dl.idesdo.sa;

import android.net.Uri;
import android.os.Parcelable;

/**
 * Common type for Photo and Video, which must also be Parcelable.
 */
public interface Media extends Parcelable {
    /**
     * Returns the URI of the media
     */
    Uri getUri();
}
