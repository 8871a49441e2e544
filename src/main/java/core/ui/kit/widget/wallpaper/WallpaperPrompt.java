package core.ui.kit.widget.wallpaper;

import app.feature.home.tabs.wallpaper.WallpaperCallback;

/**
 * The wallpaper prompt's setup: its two text resources and the host callback that applies a
 * wallpaper. Each setter replaces the stored value.
 */
public final class WallpaperPrompt {
    public static final WallpaperPrompt INSTANCE = new WallpaperPrompt();

    private int countRes;
    private int messageRes;
    private WallpaperCallback callback;

    private WallpaperPrompt() {
    }

    public void restoreCount(int countRes) {
        this.countRes = countRes;
    }

    public void setMessage(int messageRes) {
        this.messageRes = messageRes;
    }

    public void setCallback(WallpaperCallback callback) {
        this.callback = callback;
    }

    public WallpaperCallback getCallback() {
        return callback;
    }
}
