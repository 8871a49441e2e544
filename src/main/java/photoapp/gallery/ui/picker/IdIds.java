package photoapp.gallery.ui.picker;

import com.solvidor.xprojects.R;

/**
 * View ids of the album photo grid.
 */
public final class IdIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int no_photo_gallery_layout = R.id.no_photo_gallery_layout;
    public static final int shot_ad_view = R.id.shot_ad_view;
    public static final int la_loading_view = R.id.la_loading_view;
    public static final int rl_anim_container = R.id.rl_anim_container;

    private IdIds() {
    }
}
