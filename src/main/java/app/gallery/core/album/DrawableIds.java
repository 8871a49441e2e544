package app.gallery.core.album;

import com.solvidor.xprojects.R;

/**
 * Drawables of the album pages.
 */
public final class DrawableIds {
    public static final int shape_album_cover_placeholder = R.drawable.shape_album_cover_placeholder;
    public static final int ic_album_arrow_up = R.drawable.ic_album_arrow_up;
    public static final int ic_album_arrow_down = R.drawable.ic_album_arrow_down;

    private DrawableIds() {
    }
}
