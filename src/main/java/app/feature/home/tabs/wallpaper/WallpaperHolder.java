package app.feature.home.tabs.wallpaper;

import com.solvidor.xprojects.R;

/** Holds what the wallpaper module takes from the app. */
public final class WallpaperHolder {
    private WallpaperHolder() {
    }

    /** Hands the wallpaper module the app's resources: the download dialog's progress animation. */
    public static final class Provider {
        private static final Provider instance = new Provider();

        public static Provider getInstance() {
            return instance;
        }

        public int getAnimationRes() {
            return R.raw.wp_downloading;
        }
    }
}
