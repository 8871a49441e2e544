package app.gallery.core.media.operation;

import android.app.Activity;
import android.os.Parcelable;

/**
 * What a preview opened for downloadable media (a remote resource) does: whether the picture can
 * be saved here, the download request, and its messages. Passed in the preview's intent.
 */
public interface PreviewOperation extends Parcelable {
    boolean canSaveLocally();

    void requestDownload(Activity activity, String page, String fromSource, String type);
}
