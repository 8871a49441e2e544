package soldenor.idaeo.deassof.idesdo;

import com.solvidor.xprojects.R;

/**
 * Layouts of the album and preview screens.
 */
public final class LayoutIds {
    public static final int album_bucket_list = R.layout.album_bucket_list;
    public static final int album_list_item = R.layout.album_list_item;
    public static final int dialog_preview_menu = R.layout.dialog_preview_menu;
    public static final int layout_toast_album_select_max = R.layout.layout_toast_album_select_max;
    public static final int fragment_album_media = R.layout.fragment_album_media;
    public static final int activity_media_preview = R.layout.activity_media_preview;
    public static final int fragment_preview_item = R.layout.fragment_preview_item;
    public static final int fragment_album_portrait = R.layout.fragment_album_portrait;
    public static final int adapter_item_album_photo = R.layout.adapter_item_album_photo;
    public static final int item_video_timeline_header_view = R.layout.item_video_timeline_header_view;
    public static final int item_album_media_camera = R.layout.item_album_media_camera;
    public static final int adapter_selected_album_media = R.layout.adapter_selected_album_media;

    private LayoutIds() {
    }
}
