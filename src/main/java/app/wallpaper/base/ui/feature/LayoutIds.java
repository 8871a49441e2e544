package app.wallpaper.base.ui.feature;

import com.solvidor.xprojects.R;

/** Layouts of the wallpaper dialogs. */
public final class LayoutIds {
    public static final int wallpaper_dialog = R.layout.wallpaper_dialog;

    private LayoutIds() {
    }
}
