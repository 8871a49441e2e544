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

    private LayoutIds() {
    }
}
