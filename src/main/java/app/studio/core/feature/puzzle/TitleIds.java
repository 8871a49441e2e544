package app.studio.core.feature.puzzle;

import com.solvidor.xprojects.R;

/** Texts of the collage screens: the editor's tool names, panel titles and messages. */
public final class TitleIds {
    public static final int layout = R.string.layout;
    public static final int background = R.string.background;
    public static final int warp_twirl = R.string.warp_twirl;
    public static final int mirror = R.string.mirror;
    public static final int flip = R.string.flip;
    public static final int border = R.string.border;
    public static final int replace = R.string.replace;
    public static final int select_1_9_photos = R.string.select_1_9_photos;
    public static final int save_error_try_again = R.string.save_error_try_again;
    public static final int saving_photo = R.string.saving_photo;
    public static final int store_download_fail = R.string.store_download_fail;
    public static final int already_reached_limit = R.string.already_reached_limit;
}
