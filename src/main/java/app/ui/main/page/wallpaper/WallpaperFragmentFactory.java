package app.ui.main.page.wallpaper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import app.core.main.util.config.AppConfig;
import app.feature.home.tabs.wallpaper.WallpaperTabFragment;
import jalrito.wslo.deassof.Api;

/**
 * The pages of the home's wallpaper tabs (TabsFragment): the live (video) wallpapers are the
 * wallpaper tab (categories, their lists, the viewer that sets the live wallpaper). The tree has
 * no page of still wallpapers, so that page is never made.
 */
public final class WallpaperFragmentFactory {
    public static final WallpaperFragmentFactory instance = new WallpaperFragmentFactory();

    private int iconResource;

    private WallpaperFragmentFactory() {
    }

    /** The page of still wallpapers: none in this tree. */
    public Fragment createSimpleWallpaperFragment() {
        return null;
    }

    /** The live wallpapers page. */
    public Fragment createWallpaperFragment() {
        return new WallpaperTabFragment();
    }

    /** Live wallpapers can be set on this device (the system has the live-wallpaper feature). */
    public boolean isLiveWallpaperAvailable() {
        Context context = Api.getContext();
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);
    }

    /**
     * Whether the wallpaper tabs page has a page to show: the same conditions it fills its tabs by
     * (the still wallpapers when that feature is on, the live ones when the device takes them).
     */
    public boolean hasWallpaperPages() {
        return (AppConfig.isFeatureEnabled() && createSimpleWallpaperFragment() != null)
                || isLiveWallpaperAvailable();
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    /** The icon the tabs page gave the live wallpapers. */
    public int getIconResource() {
        return iconResource;
    }
}
