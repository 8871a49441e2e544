package app.wallpaper.base.ui.feature;

import com.solvidor.xprojects.R;

/** Styles of the wallpaper dialogs. */
public final class StyleIds {
    public static final int WallpaperDialog = R.style.WallpaperDialog;

    private StyleIds() {
    }
}
