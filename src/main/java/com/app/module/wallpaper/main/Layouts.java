package com.app.module.wallpaper.main;

import com.solvidor.xprojects.R;

/**
 * Layouts of the wallpaper module.
 */
public final class Layouts {
    public static final int wallpaper_dialog_privacy = R.layout.wallpaper_dialog_privacy;
    public static final int item_wallpaper_classify_item = R.layout.item_wallpaper_classify_item;

    public static final int item_template_wall_paper_item = R.layout.item_template_wall_paper_item;

    private Layouts() {
    }
}
