package app.photo.gallery.picker;

import com.solvidor.xprojects.R;

/**
 * View ids of the portrait album page.
 */
public final class id {
    public static final int fl_top_indicate_container = R.id.fl_top_indicate_container;
    public static final int la_loading_view = R.id.la_loading_view;
    public static final int list_view = R.id.list_view;
    public static final int ll_loading_view = R.id.ll_loading_view;
    public static final int no_photo_gallery_layout = R.id.no_photo_gallery_layout;
    public static final int tv_loading_title = R.id.tv_loading_title;

    private id() {
    }
}
