package com.media.gallery.core;

import com.solvidor.xprojects.R;

/**
 * View ids of the album rows.
 */
public final class ViewIds {
    public static final int album_cover = R.id.album_cover;
    public static final int album_name = R.id.album_name;
    public static final int album_media_count = R.id.album_media_count;

    private ViewIds() {
    }
}
