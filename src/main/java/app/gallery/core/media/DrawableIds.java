package app.gallery.core.media;

import com.solvidor.xprojects.R;

/**
 * Drawables of the media preview screen.
 */
public final class DrawableIds {
    public static final int bg_circle_red = R.drawable.bg_circle_red;
    public static final int ic_album_select_state_normal = R.drawable.ic_album_select_state_normal;
    public static final int ic_back_icon = R.drawable.ic_back_icon;
    public static final int ic_gallery_pic_close = R.drawable.ic_gallery_pic_close;
    public static final int ic_gallery_pic_download = R.drawable.ic_gallery_pic_download;
    public static final int shape_album_indicator_normal = R.drawable.shape_album_indicator_normal;
    public static final int shape_album_indicator_selected = R.drawable.shape_album_indicator_selected;

    private DrawableIds() {
    }
}
