package dl.camera;

import com.solvidor.xprojects.R;

/**
 * Layouts of the camerax screens.
 */
public final class Layout {
    public static final int nc_camerax_fragment_album = R.layout.nc_camerax_fragment_album;
    public static final int nc_camerax_activity_gallery = R.layout.nc_camerax_activity_gallery;
    public static final int nc_camerax_item_media = R.layout.nc_camerax_item_media;
    public static final int nc_camerax_layout_focus_marker = R.layout.nc_camerax_layout_focus_marker;
    public static final int nc_camerax_item_effect_list = R.layout.nc_camerax_item_effect_list;
    public static final int nc_camerax_activity_photo_editor = R.layout.nc_camerax_activity_photo_editor;
    public static final int nc_camerax_item_sticker_list = R.layout.nc_camerax_item_sticker_list;
    public static final int nc_camerax_fragment_enhance = R.layout.nc_camerax_fragment_enhance;
    public static final int nc_camerax_fragment_video_enhance = R.layout.nc_camerax_fragment_video_enhance;
    public static final int nc_camerax_fragment_video_filter = R.layout.nc_camerax_fragment_video_filter;

    private Layout() {
    }
}
