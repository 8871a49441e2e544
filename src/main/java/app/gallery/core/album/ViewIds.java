package app.gallery.core.album;

import com.solvidor.xprojects.R;

/**
 * View ids of the album pages.
 */
public final class ViewIds {
    public static final int rv_album_bucket = R.id.rv_album_bucket;

    private ViewIds() {
    }
}
