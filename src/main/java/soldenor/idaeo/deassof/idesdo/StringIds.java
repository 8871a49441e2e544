package soldenor.idaeo.deassof.idesdo;

import com.solvidor.xprojects.R;

/**
 * Strings of the album and preview screens.
 */
public final class StringIds {
    public static final int album_camera = R.string.album_camera;
    public static final int album_download = R.string.album_download;
    public static final int album_loading = R.string.album_loading;
    public static final int album_pictures = R.string.album_pictures;
    public static final int album_recent = R.string.album_recent;
    public static final int album_screenshot = R.string.album_screenshot;
    public static final int album_wechat = R.string.album_wechat;
    public static final int delete_fail = R.string.delete_fail;
    public static final int delete_image_no_permission_toast = R.string.delete_image_no_permission_toast;
    public static final int done = R.string.done;
    public static final int image_deleted_successful = R.string.image_deleted_successful;
    public static final int photo_has_already_deleted = R.string.photo_has_already_deleted;
    public static final int portrait_title = R.string.portrait_title;
    public static final int share_save_to_album = R.string.share_save_to_album;
    public static final int sticker = R.string.sticker;
    public static final int store_download_fail = R.string.store_download_fail;
    public static final int tips_album_select_maximun = R.string.tips_album_select_maximun;
    public static final int today_text = R.string.today_text;
    public static final int yesterday_text = R.string.yesterday_text;

    private StringIds() {
    }
}
