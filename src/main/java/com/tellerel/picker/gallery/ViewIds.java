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
    public static final int img_item_icon = R.id.img_item_icon;
    public static final int fl_cover_view = R.id.fl_cover_view;
    public static final int check_view = R.id.check_view;
    public static final int tv_check_value = R.id.tv_check_value;
    public static final int titleView = R.id.titleView;
    public static final int tv_sample = R.id.tv_sample;

    private ViewIds() {
    }
}
