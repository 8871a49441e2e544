package app.feature.main.ui.page;

import app.ui.main.page.wallpaper.WallpaperFragmentFactory;

/** The home's page factory as the feature flags ask it: whether the wallpaper pages are there. */
public final class FragmentFactory {
    public static final FragmentFactory INSTANCE = new FragmentFactory();

    private FragmentFactory() {
    }

    /** The live wallpaper page is available (the wallpaper tabs' factory decides). */
    public boolean isWallpaperEnabled() {
        return WallpaperFragmentFactory.instance.isLiveWallpaperAvailable();
    }
}
