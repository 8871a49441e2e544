package app.camera.core.data.changeface;

import com.solvidor.xprojects.R;

/**
 * Layout resource IDs (0x7f0d), pinned in res/values/public.xml; the values must match the built resource table.
 * Layouts written in res/ are taken from R.
 */
public final class LayoutIds {
    public static final int dialog_photo_transition = R.layout.dialog_photo_transition;
    public static final int fragment_preview_result = R.layout.fragment_preview_result;
    public static final int fragment_preview_tricks = R.layout.fragment_preview_tricks;
    public static final int fragment_tricks_face_value = R.layout.fragment_tricks_face_value;
    public static final int fragment_tricks_select = R.layout.fragment_tricks_select;
    public static final int game_play_change_face_privacy_layout = R.layout.game_play_change_face_privacy_layout;
    public static final int general_full_screen_loading_view = 0x7f0d0a06;
    public static final int item_header_result_tap = R.layout.item_header_result_tap;
    public static final int item_material_tap_view = 0x7f0d0a08;
    public static final int layout_custom_seek_bar = R.layout.layout_custom_seek_bar;
    public static final int layout_result_list = R.layout.layout_result_list;
    public static final int layout_result_pic = R.layout.layout_result_pic;
    public static final int layout_result_progress = R.layout.layout_result_progress;
}
