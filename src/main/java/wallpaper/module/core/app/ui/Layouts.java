package wallpaper.module.core.app.ui;

import com.solvidor.xprojects.R;

/** Layouts of the wallpaper module's dialogs. */
public final class Layouts {
    public static final int dialog_wp_download = R.layout.dialog_wp_download;

    private Layouts() {
    }
}
