package com.tellerel.picker.gallery;

import com.solvidor.xprojects.R;

/**
 * View ids of the picker's list items.
 */
public final class ViewIds {
    public static final int image_view = R.id.image_view;
    public static final int iv_album_cover = R.id.iv_album_cover;
    public static final int iv_delete = R.id.iv_delete;
    public static final int tv_indicator = R.id.tv_indicator;

    private ViewIds() {
    }
}
