package app.gallery.core.album;

import com.solvidor.xprojects.R;

/**
 * Drawables of the album pages.
 */
public final class DrawableIds {
    public static final int shape_album_cover_placeholder = R.drawable.shape_album_cover_placeholder;
    public static final int ic_album_arrow_up = R.drawable.ic_album_arrow_up;
    public static final int ic_album_arrow_down = R.drawable.ic_album_arrow_down;
    public static final int gallery_guide_sample_small_preview = R.drawable.gallery_guide_sample_small_preview;
    public static final int bg_circle_red = R.drawable.bg_circle_red;
    public static final int ic_album_select_state_normal = R.drawable.ic_album_select_state_normal;

    private DrawableIds() {
    }
}
