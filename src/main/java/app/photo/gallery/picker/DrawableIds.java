package app.photo.gallery.picker;

import com.solvidor.xprojects.R;

/**
 * Drawables of the portrait album page.
 */
public final class DrawableIds {
    public static final int ic_album_select_state_checked = R.drawable.ic_album_select_state_checked;

    private DrawableIds() {
    }
}
