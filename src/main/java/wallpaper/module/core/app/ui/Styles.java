package wallpaper.module.core.app.ui;

import com.solvidor.xprojects.R;

/** Styles of the wallpaper module's dialogs. */
public final class Styles {
    public static final int WallpaperDownloadDialog = R.style.WallpaperDownloadDialog;

    private Styles() {
    }
}
