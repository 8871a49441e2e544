package com.media.gallery.core;

import com.solvidor.xprojects.R;

/**
 * View ids of the album rows.
 */
public final class ViewIds {
    public static final int album_cover = R.id.album_cover;
    public static final int album_name = R.id.album_name;
    public static final int album_media_count = R.id.album_media_count;
    public static final int image_view = R.id.image_view;
    public static final int fl_root_view = R.id.fl_root_view;
    public static final int pb_loading = R.id.pb_loading;

    private ViewIds() {
    }
}
