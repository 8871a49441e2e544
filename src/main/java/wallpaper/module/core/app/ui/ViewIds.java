package wallpaper.module.core.app.ui;

import com.solvidor.xprojects.R;

/** View ids of the wallpaper module's dialogs. */
public final class ViewIds {
    public static final int downloading = R.id.downloading;

    private ViewIds() {
    }
}
